/*
 * Shows each ClassStudyDs record only as its 1-based row number and passes row taps to
 * OnListItemClickedListener. The constructor takes no listener, so setOnListItemClickedListener
 * must be called before any row is tapped, or the click handler meets a null listener.
 */
package com.telmero.dae.pastPaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.ClassStudyDs;

import java.util.ArrayList;

public class RecordsLinearAdapter extends RecyclerView.Adapter<RecordsLinearAdapter.ViewHolder> {

    private ArrayList<ClassStudyDs> data;

    OnListItemClickedListener listener;

    public RecordsLinearAdapter(ArrayList<ClassStudyDs> dataList) {
        this.data = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_records_linear, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Concatenating with "" makes a String: position 0 shows "1", whereas setText with a bare
        // int would be read as a resource id.
        viewHolder.txt1.setText("" + (position + 1));

        // The listener field is read at click time, so it can be set after the rows are bound.
        viewHolder.layout.setOnClickListener(v -> listener.OnReply(position, data.get(position)));
    }

    /**
     * Required before the first tap, because the constructor leaves the listener null.
     */
    public void setOnListItemClickedListener(OnListItemClickedListener listItemClickedListener) {
        this.listener = listItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor; no method here replaces it.
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt1, txt2;


        LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.listItemLinearLayout);
            txt1 = itemView.findViewById(R.id.listItemLinearTxt1);
        }
    }

    public interface OnListItemClickedListener {
        void OnReply(int postion, ClassStudyDs record);
    }
}
