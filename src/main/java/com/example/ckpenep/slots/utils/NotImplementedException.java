package com.example.ckpenep.slots.utils;

/**
 * Thrown for a game type that has no implementation.
 */
public class NotImplementedException extends RuntimeException {
}
