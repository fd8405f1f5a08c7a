/*
 * Renders discussion comments as list rows, reusing convertView when the list hands one back. Each
 * row shows the poster's image, name, city (or "Guest" when empty), date, text and a reply count,
 * then a preview chosen by comment type: an image thumbnail (2), a thumbnail built from the
 * attachment link (3), a video thumbnail plus commentImage1 (4), or a file name with an icon
 * picked by extension (5). Because rows are reused, the preview views are reset to GONE before the
 * type decides which to show. The typeface is chosen by API level on every call and applied to the
 * text views.
 */
package com.telmero.dae.customAdaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.CommentsDataStructure;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdaptor_CommentsList extends BaseAdapter {

    Typeface typeFace;
    private ArrayList<CommentsDataStructure> myDataList;
    private Context context;


    public CustomAdaptor_CommentsList(ArrayList<CommentsDataStructure> myDataList, Context context) {
        this.myDataList = myDataList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries whatever an earlier item set, so view state that differs
        // per item has to be reset or overwritten below.
        View listViewItem = convertView;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it; the list adds the row itself.
            listViewItem = inflater.inflate(R.layout.dashboard_question_common, parent, false);


        }

        TextView question, name, date, city, likeUser;
        ImageView image,mainPic, commentImage, commentImage1;

        LinearLayout imagell;

        ImageView memberIv;
        TextView filenameTv;


        question = listViewItem.findViewById(R.id.questionTv);
        name = listViewItem.findViewById(R.id.nameTv);


        date = listViewItem.findViewById(R.id.dateTv);
        city = listViewItem.findViewById(R.id.cityTv);
        likeUser = listViewItem.findViewById(R.id.LikeUser);

        image = listViewItem.findViewById(R.id.imageFile);


        mainPic = listViewItem.findViewById(R.id.imageView);

        commentImage = listViewItem.findViewById(R.id.commentImageView);
        commentImage1 = listViewItem.findViewById(R.id.commentImageView1);

        imagell= listViewItem.findViewById(R.id.imagell);

        memberIv = listViewItem.findViewById(R.id.memberIv);
        filenameTv = listViewItem.findViewById(R.id.filenameTv);




        // Unlike the thumbnail URLs below, there is no "" prefix here, so a null member image
        // would throw at replaceAll.
        String mainPicUrl=(myDataList.get(position).getMemberImage().replaceAll(" ", "%20"));
        Picasso.with(context).load(mainPicUrl).into(memberIv);

        name.setText(myDataList.get(position).getName());


        // An empty city name is shown as "Guest"; any other value is shown as given.
        if(!myDataList.get(position).getCityName().equals(""))
            city.setText(""+myDataList.get(position).getCityName());
        else
        city.setText("Guest");

        date.setText(""+myDataList.get(position).getDate());

        question.setText(myDataList.get(position).getComments());

        // Only counts above one take the plural, so 0 gives "0 Reply", 1 gives "1 Reply" and 3
        // gives "3 Replies".
        if(myDataList.get(position).getChildComments().size()>1)
            likeUser.setText(myDataList.get(position).getChildComments().size()+" Replies");
        else
            likeUser.setText(myDataList.get(position).getChildComments().size()+" Reply");

        // image
        commentImage.setVisibility(View.GONE);
        // Without these resets, a text comment drawn into a row that last showed a video would
        // keep the old thumbnail and the second image view.
        commentImage1.setVisibility(View.GONE);
        imagell.setVisibility(View.GONE);
        // Comment types other than 2, 3, 4 and 5 leave every preview view hidden.
        if(myDataList.get(position).getCommentType()==2)
        {
            commentImage.setVisibility(View.VISIBLE);

           String url=(""+myDataList.get(position).getThumbImage()).replaceAll(" ", "%20");
            Picasso.with(context).load(url).into(commentImage);

        }else if(myDataList.get(position).getCommentType()==5)
        {

            // file
            String[] tokens = myDataList.get(position).getAttachment().split("/");
            // The file name is the text after the last slash, e.g. ".../files/notes.pdf" gives
            // "notes.pdf"; an attachment with no slash is shown whole.
            filenameTv.setText(""+tokens[tokens.length-1]);
            imagell.setVisibility(View.VISIBLE);

            image.setVisibility(View.VISIBLE);

            // The icon is matched by substring in this order, so ".docx" matches ".doc". Any other
            // extension shows no icon.
            if(myDataList.get(position).getAttachment().contains(".pdf"))
            {
                image.setImageResource(R.drawable.pdf_icon);
            }else if(myDataList.get(position).getAttachment().contains(".pptx"))
            {
                image.setImageResource(R.drawable.pptx_icon);
            }else if(myDataList.get(position).getAttachment().contains(".doc"))
            {
                image.setImageResource(R.drawable.doc_icon);
            }else if(myDataList.get(position).getAttachment().contains(".rar"))
            {
                image.setImageResource(R.drawable.zip_icon);
            }else
            {
                image.setImageDrawable(null);
            }



        }else if(myDataList.get(position).getCommentType()==4)
        {
            commentImage.setVisibility(View.VISIBLE);

            // Type 4 loads the item's own video thumbnail and also shows commentImage1, which type
            // 3 does as well.
            String url=(""+myDataList.get(position).getVideoThumb()).replaceAll(" ", "%20");
            Picasso.with(context).load(url).into(commentImage);


            commentImage1.setVisibility(View.VISIBLE);

        }else if(myDataList.get(position).getCommentType()==3)
        {
            commentImage.setVisibility(View.VISIBLE);


            // The video id is the attachment with the watch-URL prefix removed.
            String url="https://i.ytimg.com/vi/"+myDataList.get(position).getAttachment().replace("https://www.youtube.com/watch?v=", "")+"/mqdefault.jpg";
            // Spaces are escaped after the URL is built, so any space in the attachment part
            // becomes %20.
            url=url.replaceAll(" ", "%20");
            Picasso.with(context).load(url).into(commentImage);


            commentImage1.setVisibility(View.VISIBLE);

        }



        // API 23 and above get Calibri, older devices Arial; the result goes into the typeFace
        // field, which is replaced on every call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            typeFace =  Typeface.createFromAsset(context.getAssets(),"fonts/Calibri.ttf");
        }
        else
        {
            typeFace=Typeface.createFromAsset(context.getAssets(),"fonts/arial.ttf");
        }


        // Date and name are drawn bold; question, city and reply count use the plain face.
        date.setTypeface(typeFace, Typeface.BOLD);
        name.setTypeface(typeFace, Typeface.BOLD);
        question.setTypeface(typeFace);

        city.setTypeface(typeFace);
        likeUser.setTypeface(typeFace);




        return listViewItem;
    }
}
