/*
 * Backs the year list: each row shows a year string, the selected row gets a blue bar, and the
 * other rows get grey. A tap stores its position in lastPosition, redraws all rows and reports the
 * year to SelectedYearInterface. Binding the selected row reports it again.
 */
package com.telmero.dae.pastPaper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.dae.R;

import java.util.ArrayList;
import java.util.List;

public class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.YearListVH> {
    SelectedYearInterface selectedYearInterface;

    /**
     * Starts at 0, so the first row is highlighted and reported before any tap; because it is
     * public, other classes can set the selection directly.
     */
    public int lastPosition;

    private List<String> stringYearList = new ArrayList<>();
    private Context context;
    private static final String TAG = "YearListAdapter";

    public YearListAdapter(Context context, SelectedYearInterface selectedYearInterface) {

        this.context = context;
        this.selectedYearInterface = selectedYearInterface;

    }

    @Override
    public YearListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.temp_year_list, parent, false);
        return new YearListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YearListVH yearListVH, int position) {

        String year = stringYearList.get(position);
        yearListVH.tv_year.setText(year);

        yearListVH.card_yearList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time; the queued redraw rebinds the
                // selected row, so one tap reaches the listener twice: once from that rebind and
                // once on the next line.
                lastPosition = position;
                notifyDataSetChanged();
                selectedYearInterface.onYearClick(year,position);
            }
        });

        if (lastPosition == position) {
            yearListVH.view_blue.setBackgroundColor(context.getResources().getColor(R.color.md_blue_800));
            // Every bind of the selected row, including the first layout and each redraw, calls
            // the listener; with lastPosition at 0, the first year is reported as soon as the list
            // is shown.
            selectedYearInterface.onYearClick(year,position);
        } else {
            yearListVH.view_blue.setBackgroundColor(context.getResources().getColor(R.color.md_grey_50));
        }
        Log.d(TAG, "onBindViewHolder: ");
    }

    @Override
    public int getItemCount() {
        return stringYearList.size();
    }

    /**
     * Keeps the given list itself and redraws; lastPosition is not reset, so the same index stays
     * selected.
     */
    public void LoadNewData(List<String> yearList) {
        this.stringYearList = yearList;
        notifyDataSetChanged();
    }

    public String getDataObject(int position) {
        return stringYearList.get(position);
    }

    public interface SelectedYearInterface{
        void onYearClick(String year, int position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position keeps each holder tied to a single row, so the blue bar set for
     * one year never appears on another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class YearListVH extends RecyclerView.ViewHolder {

        public TextView tv_year;
        public LinearLayout view_blue;
        public CardView card_yearList;

        public YearListVH(@NonNull View itemView) {
            super(itemView);

            tv_year = itemView.findViewById(R.id.tv_year);
            view_blue = itemView.findViewById(R.id.view_liner);
            card_yearList = itemView.findViewById(R.id.card_yearList);
        }
    }
}
