/*
 * Feeds a RecyclerView with board cards, each showing an image loaded by Picasso and a name, and
 * passes card taps to a listener. onCreateViewHolder inflates the card layout, ViewHolder keeps
 * its three views, and onBindViewHolder fills them from the list and attaches the click handler.
 * setOnListItemClickedListener must be called before any card is tapped, because the handler calls
 * the listener directly.
 */
package com.telmero.dae.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.BoardDs;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdaptor_Boards extends RecyclerView.Adapter<CustomAdaptor_Boards.ViewHolder> {


    private ArrayList<BoardDs> data;
    Context context;
    OnListItemClickedListener listener;


    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView card_view;
        public ImageView imageView;
        public TextView textView;

        public ViewHolder(View v) {
            super(v);

            imageView=v.findViewById(R.id.imageView);
            card_view=v.findViewById(R.id.card_view);
            textView=v.findViewById(R.id.textView);
        }
    }


    public interface OnListItemClickedListener {
        /**
         * Receives the position the card was bound at and the BoardDs found at that position when
         * the tap happens.
         */
        void OnReply(int position, BoardDs board);
    }

    public CustomAdaptor_Boards(ArrayList<BoardDs> data, Context context) {
        this.data = data;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CustomAdaptor_Boards.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_boards, null);

        return new ViewHolder(itemLayoutView);
    }


    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {




        // Prepending "" turns a null image name into the text "null" instead of throwing; spaces
        // become %20, e.g. "a b.jpg" becomes "a%20b.jpg".
        String imageUrl=(""+data.get(position).getImageName());
        imageUrl=imageUrl.replaceAll(" ", "%20");
        Picasso.with(context).load(imageUrl).into(holder.imageView);
        holder.textView.setText(data.get(position).getName());

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // position is the value captured when this holder was last bound, and the item is
                // read from the list at tap time.
                listener.OnReply(position, data.get(position));

            }
        });

    }


    public void setOnListItemClickedListener(OnListItemClickedListener listener){

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The card count follows the list size at the moment the RecyclerView asks.
        return data.size();
    }

}
