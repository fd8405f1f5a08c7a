/*
 * Feeds a RecyclerView from a list of IntroDs items: each card shows the item's title and a
 * Picasso-loaded image, and a tap is passed to an OnListItemClickedListener with the row index and
 * the item. The caller supplies the list and a Context at construction. It must register the
 * listener through setOnListItemClickedListener before any card is tapped, because the click
 * handler calls it without checking for null.
 */
package com.telmero.dae.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.IntroDs;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerAdapter_PlacesList extends RecyclerView.Adapter<RecyclerAdapter_PlacesList.ViewHolder> {
    private ArrayList<IntroDs> data;

    /**
     * Used only as the Picasso context when loading card images.
     */
    Context context;

    public RecyclerAdapter_PlacesList(ArrayList<IntroDs> data,Context cont){
        this.data= data;
        this.context=cont;
    }

    // Create new views (invoked by the layout manager)

    @NonNull
    @Override
    public RecyclerAdapter_PlacesList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlistplaces, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter_PlacesList.ViewHolder holder, int position) {
        holder.txtViewTitle.setText(data.get(position).getTitle());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnReply(position,data.get(position));
            }
        });
        // Appending "" turns a null image into the text "null" instead of throwing; spaces then
        // become %20.
        Picasso.with(context).load((data.get(position).getImage()+"").replaceAll(" ", "%20")).into(holder.imageView);
    }

    OnListItemClickedListener listener;


    public void setOnListItemClickedListener(OnListItemClickedListener listener) {

        this.listener = listener;

    }

    /**
     * Receives the tapped row's position and its IntroDs; the adapter does nothing else on a
     * click.
     */
    public interface OnListItemClickedListener {
        public void OnReply(int Pos, IntroDs item);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtViewTitle;
        public ImageView imageView;
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtViewTitle = itemView.findViewById(R.id.listPlaceName);
            imageView = itemView.findViewById(R.id.listPlaceImage);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
