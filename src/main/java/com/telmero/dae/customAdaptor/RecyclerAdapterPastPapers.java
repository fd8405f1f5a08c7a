/*
 * Feeds a RecyclerView from a list of Record items: each row shows the record's name and an image
 * loaded by Picasso, and tapping the row opens PastPapersDetail with that record's fields. The
 * adapter keeps the caller's list reference, not a copy, so the item count and the bound rows
 * follow whatever that list holds when the layout manager asks.
 */
package com.telmero.dae.customAdaptor;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.dae.R;
import com.telmero.dae.activities.PastPapersDetail;
import com.telmero.dae.dataStructures.Record;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerAdapterPastPapers extends RecyclerView.Adapter<RecyclerAdapterPastPapers.ViewHolder> {
    private ArrayList<Record> data;

    public RecyclerAdapterPastPapers(ArrayList<Record> data){

        this.data= data;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerAdapterPastPapers.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the itemlistpastpapers layout; the ViewHolder then finds its three views by id
        // inside it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlistpastpapers, null);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder vh,  final int position) {

        vh.txt.setText(data.get(position).getName());
        // Spaces in the image address are replaced by %20 before loading, so "a b.jpg" becomes
        // "a%20b.jpg"; other characters pass through unchanged.
        String url=data.get(position).getImg();
        // An empty image string clears the image, so a recycled row never keeps the image it showed
        // before. A null string would throw here.
        if(!url.equals(""))
        {
            Picasso.with(vh.img.getContext()).load(url.replaceAll(" ", "%20")).into(vh.img);
        }
        else
        {
            Picasso.with(vh.img.getContext()).cancelRequest(vh.img);
            vh.img.setImageDrawable(null);
        }
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets id, name, img, url and position as extras, read from the
                // list at click time, so the list must still hold an item at that index when the
                // row is tapped.
                Intent i= new Intent(vh.layout.getContext(), PastPapersDetail.class);
                i.putExtra("id",data.get(position).id);
                i.putExtra("name",data.get(position).getName());
                i.putExtra("img",data.get(position).getImg());
                i.putExtra("url",data.get(position).getUrl());
                i.putExtra("position",position);
                vh.layout.getContext().startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static, so it keeps no reference to the adapter; the three ids it looks up must exist in the
     * itemlistpastpapers layout, or the fields are null and binding fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public ImageView img;
        public TextView txt;


        public ViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.listPastPapersLayout);
            img = v.findViewById(R.id.listPastPapersImage);
            txt= v.findViewById(R.id.listPastPapersText);
        }
    }
}
