/*
 * Shows ClassStudyDs records as rows with a name and an image loaded by Picasso, and passes each
 * row tap to OnListItemClickedListener with its position and record. LoadData replaces the list by
 * reference and redraws every row.
 */
package com.telmero.dae.pastPaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.ClassStudyDs;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.ViewHolder> {

    private ArrayList<ClassStudyDs> data;
    /**
     * Read when a row is clicked, not at bind time, so a listener set later through
     * setOnListItemClickedListener also applies to rows already shown.
     */
    OnListItemClickedListener listener;

    public RecordsAdapter(ArrayList<ClassStudyDs> dataList, OnListItemClickedListener mlistener) {
        this.data = dataList;
        this.listener = mlistener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_records, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.txt.setText(data.get(position).getName());

        viewHolder.relative_layout_subjectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the row is bound; the record is looked up in the current
                // list at click time.
                listener.OnReply(position, data.get(position));
            }
        });
        // getAppImage must not return null here; spaces are encoded, so "my pic.png" becomes
        // "my%20pic.png".
        String url = data.get(position).getAppImage().replaceAll(" ", "%20");

        // An empty URL clears the image, so a recycled holder never keeps the previous row's image.
        if (!url.equals("")) {
            // The logo shows until the download finishes; starting a new load into the same
            // ImageView replaces any earlier Picasso request for it.
            Picasso.with(viewHolder.img.getContext()).load(url)
                    .placeholder(R.drawable.logo)
                    .into(viewHolder.img);
        } else {
            Picasso.with(viewHolder.img.getContext()).cancelRequest(viewHolder.img);
            viewHolder.img.setImageDrawable(null);
        }
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setOnListItemClickedListener(OnListItemClickedListener listItemClickedListener) {
        this.listener = listItemClickedListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up on the next
     * bind.
     */
    public void LoadData(ArrayList<ClassStudyDs> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView img;
        LinearLayout relative_layout_subjectItem;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.listItemImg);
            txt = itemView.findViewById(R.id.listItemTxt);
            relative_layout_subjectItem = itemView.findViewById(R.id.subject_container);
        }
    }

    public interface OnListItemClickedListener {
        void OnReply(int position, ClassStudyDs record);
    }
}
