/*
 * Lists GroupsDM paper groups for one year in a RecyclerView, highlights the row last tapped, and
 * reports taps through SelectedPaperGroupInterface. lastPosition is the only selection state: a
 * click stores the row position, notifyDataSetChanged rebinds every row so only the matching one
 * gets the tint, and then the callback fires. LoadNewData swaps in a new list and clears the
 * selection.
 */
package com.telmero.dae.pastPaper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.GroupsDM;

import java.util.ArrayList;
import java.util.List;

public class PastPaperGroupAdap extends RecyclerView.Adapter<PastPaperGroupAdap.PastPaperGroupVH> {

    private static final String TAG = "CategoriesListAdapter";

    private List<GroupsDM> groupsDMArrayList = new ArrayList<>();
    private Context context;
    /**
     * Put in front of each row's question type text.
     */
    private String year;

    /**
     * NO_POSITION means no row is highlighted yet. LoadNewData resets it for the new list.
     */
    int lastPosition = RecyclerView.NO_POSITION;
    /**
     * Receives the tapped item and its position, after the highlight has been updated.
     */
    SelectedPaperGroupInterface selectedPaperGroupInterface;

    public PastPaperGroupAdap(List<GroupsDM> groupsDMArrayList,
                             Context context,
                             SelectedPaperGroupInterface selectedPaperGroupInterface,
                                String year) {
        this.groupsDMArrayList = groupsDMArrayList;
        this.context = context;
        this.selectedPaperGroupInterface = selectedPaperGroupInterface;
        this.year = year;
    }

    @Override
    public PastPaperGroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_group_list, parent, false);
        return new PastPaperGroupVH(v);
    }

    @Override
    public void onBindViewHolder(PastPaperGroupVH holder, int position) {
        GroupsDM groupsDM = groupsDMArrayList.get(position);
        // String.split drops trailing empty strings, so "Long Type" gives ["Long "] and name
        // becomes "Long ", while a value with no "Type" is kept whole.
        String[] questionType = groupsDMArrayList.get(position).getQuestionType().split("Type");

        String name = "";

        // keep the text after the last "Type"
        for (String s : questionType) {
            name =  s;
        }

        holder.tv_TypeName.setText(groupsDMArrayList.get(position).getTypeName() + " Past Paper");
        // For example, year "2019" and name "A" show as "2019 A ".
        holder.tv_QuestionType.setText(year + " "+name+" " );
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured at bind time stays current, because every click calls
                // notifyDataSetChanged and that rebinds all rows with fresh listeners.
                lastPosition = position;
                notifyDataSetChanged();

                selectedPaperGroupInterface.onGroupClick(groupsDM, position);
            }
        });

        // Every bind sets the background in both cases, so a recycled holder never keeps another
        // row's tint.
        if (lastPosition == position) {
            holder.linear.setBackgroundColor(Color.parseColor("#eff2ff"));
        } else {
            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
        }

    }

    public void LoadNewData(List<GroupsDM> groupsDMArrayList) {
        this.groupsDMArrayList = groupsDMArrayList;
        lastPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groupsDMArrayList.size();
    }

    public interface SelectedPaperGroupInterface {
        void onGroupClick(GroupsDM groupsDM, int position);
    }

    public class PastPaperGroupVH extends RecyclerView.ViewHolder {
        public TextView tv_TypeName,
                tv_QuestionType;
        public LinearLayout linear;

        public PastPaperGroupVH(View itemView) {
            super(itemView);
            tv_TypeName = itemView.findViewById(R.id.tv_TypeName);
            tv_QuestionType = itemView.findViewById(R.id.tv_QuestionType);
            linear = itemView.findViewById(R.id.linear);
        }
    }

}
