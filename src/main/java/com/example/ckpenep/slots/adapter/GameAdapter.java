/*
 * Shows Slot items in a RecyclerView, one item_game view per item holding a single image whose
 * height is forced to the value given to the constructor. setSlots replaces everything: clearAll
 * empties the backing list and reports a full data change, then each new slot is inserted and
 * reported as one insertion. A holder sets its image height once when created, and bind only swaps
 * the image resource.
 */
package com.example.ckpenep.slots.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.ckpenep.slots.R;
import com.example.ckpenep.slots.models.Slot;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameHolder> {
    private List<Slot> slots = new ArrayList<>();
    /**
     * Written into LayoutParams.height, so it is in pixels, or one of the platform's negative
     * MATCH_PARENT or WRAP_CONTENT values.
     */
    private int itemHeight = 0;

    public GameAdapter(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new GameHolder(view);
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int pos) {
        Slot slot = slots.get(pos);
        holder.bind(slot);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    /** Заполнение списка **/
    public void setSlots(ArrayList<Slot> newSlots) {
        // Old items are dropped and reported, then each new one is inserted at its own index, so
        // input order is kept.
        clearAll();
        for (int i = 0; i < newSlots.size(); i++) {
            add(newSlots.get(i), i);
        }
    }



    private void add(Slot slot, int position) {
        slots.add(position, slot);
        notifyItemInserted(position);
    }

    /** Очистка списка **/
    public void clearAll() {
        slots.clear();
        notifyDataSetChanged();
    }


    class GameHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public GameHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.game_image_view);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The height is set here, at creation, not in bind, so a recycled view keeps it
            // however often it is rebound.
            params.height = itemHeight;
            imageView.setLayoutParams(params);
        }

        public void bind(Slot slot) {
            imageView.setImageResource(slot.getImageId());
        }
    }
}
