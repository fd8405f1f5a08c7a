/*
 * Backs the subject list: it binds each SubjectListDM row with its name, an image from a local
 * file or else from its URL, and a colour for the downloaded and selected states. A tap on a row
 * records the selection, redraws all rows and passes the item to DownloadSubjectData.onItemClick.
 * A tap on the download icon goes through the downloaded, network and storage permission checks
 * before it calls readyToDownload. Data arrives through LoadNewData, which swaps the whole list.
 */
package com.telmero.dae.pastPaper;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.SubjectListDM;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.SubjectLisVH> {
    public DownloadSubjectData downloadSubjectData;
    /**
     * Position of the last tapped row. NO_POSITION means no row has been tapped yet, so no row
     * starts highlighted.
     */
    int lastPosition = RecyclerView.NO_POSITION;
    private List<SubjectListDM> SubjectListDMList = new ArrayList<>();
    private Context context;
    private static final String TAG = "SubjectListAdapter";
    /**
     * Storage read and write are requested together before any download is handed on.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public SubjectListAdapter(Context context, DownloadSubjectData downloadSubjectData) {

        this.downloadSubjectData = downloadSubjectData;

        this.context = context;

    }

    @Override
    public SubjectLisVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.temp_subject_list, parent, false);
        return new SubjectLisVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectLisVH viewHolder, final int position) {
        // The listeners below capture position, so a click reports the index this row had when it
        // was bound.
        final SubjectListDM subjectListDM = SubjectListDMList.get(position);
        viewHolder.tv_subjectName.setText(subjectListDM.getName());
        String path = subjectListDM.getImagePath();
        // Downloaded rows get the green icon and the downloaded background; other rows keep the
        // icon they already have.
        if (subjectListDM.isBoolDownloadImage()) {
            viewHolder.img_download.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_green_download));
            viewHolder.relative_layout_subjectItem.setBackgroundColor(Color.parseColor("#9b4389e9"));

        }
        // A stored image path takes priority over the URL; if the path is set but the file is
        // gone, neither source is loaded and the image view is left unchanged.
        if (path != null) {
            File imgFile = new File(path);
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                viewHolder.subImage.setImageBitmap(bitmap);
            }
        } else {
            Glide.with(context).load(subjectListDM.getUrl()).into(viewHolder.subImage);
        }
        viewHolder.relative_layout_subjectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the position and then redrawing every row moves the highlight: the old
                // row returns to its normal colour and this row takes the selected colour in the
                // check below. The listener is told after the redraw has been queued.
                lastPosition = position;
                notifyDataSetChanged();
                downloadSubjectData.onItemClick(v, subjectListDM, position);
            }
        });
        // This runs after the downloaded-state colour above; the selected colour overrides it, the
        // plain white only a row not downloaded.
        if (lastPosition == position) {
            viewHolder.relative_layout_subjectItem.setBackgroundColor(Color.parseColor("#eff2ff"));
        } else if (!subjectListDM.isBoolDownloadImage()) {
            viewHolder.relative_layout_subjectItem.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
        }



        viewHolder.img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Items already downloaded stop here with a message, so readyToDownload is never
                // called for a row marked downloaded.
                if (subjectListDM.isBoolDownloadImage()) {
                    Toast.makeText(context, "You already Downloaded this subject", Toast.LENGTH_SHORT).show();

                } else {

                    ConnectivityManager cm =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    // Any active network counts as connected, whether or not it can reach the
                    // server.
                    boolean isConnected = cm.getActiveNetworkInfo() != null;

                    if (isConnected) {
                        // readyToDownload runs only from onGranted, so the listener sees a
                        // download request only after both storage permissions are granted.
                        Permissions.check(context, permissions, null, null,
                                new PermissionHandler() {
                                    @Override
                                    public void onGranted() {
                                        downloadSubjectData.readyToDownload(position, subjectListDM);
                                    }
                                });
                    } else {
                        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return SubjectListDMList.size();
    }

    /**
     * Keeps the given list itself, not a copy, and then redraws all rows; lastPosition is not
     * reset, so the same index stays highlighted in the new list.
     */
    public void LoadNewData(List<SubjectListDM> subjectsDMList) {
        this.SubjectListDMList = subjectsDMList;
        notifyDataSetChanged();
    }

    public SubjectListDM getDataObject(int position) {
        return SubjectListDMList.get(position);
    }


    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only at the same position, and colours set for one row never appear on another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class SubjectLisVH extends RecyclerView.ViewHolder {

        public TextView tv_subjectName;
        public ImageView img_download;
        public RelativeLayout relative_layout_subjectItem;
        public CircleImageView subImage;

        public SubjectLisVH(@NonNull View itemView) {
            super(itemView);

            tv_subjectName = itemView.findViewById(R.id.tv_subjectName);
            img_download = itemView.findViewById(R.id.img_download);
            relative_layout_subjectItem = itemView.findViewById(R.id.relative_layout_subjectItem);
            subImage = itemView.findViewById(R.id.img_sub);
        }
    }


    /**
     * Implemented by the screen that owns the list: readyToDownload follows the download checks,
     * and onItemClick follows a row tap.
     */
    public interface DownloadSubjectData {

      void readyToDownload(int downloadPosition,
                             SubjectListDM globalSubjectItem);
        void onItemClick(View view, SubjectListDM subjectListDM, int position);

    }
}
