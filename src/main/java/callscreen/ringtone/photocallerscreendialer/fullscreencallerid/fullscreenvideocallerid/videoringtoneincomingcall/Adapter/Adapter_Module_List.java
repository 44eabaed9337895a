/*
 * Shows each entry of a list of URI strings as an image tile in a list view. The caller's list is
 * handed both to the ArrayAdapter parent, which uses it for the item count, and to aldata, which
 * getView reads by position. Glide loads each URI into the tile and shows R.drawable.loading until
 * the image arrives.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter_Module_List extends ArrayAdapter<String> {

    int id;
    Context cn;
    ArrayList<String> aldata = new ArrayList<>();
    Dialog dialog;

    /**
     * items is kept by reference rather than copied, so later changes to the caller's list reach
     * both the parent's count and getView.
     */
    public Adapter_Module_List(Context context, int resourceId, ArrayList<String> items) {

        super(context, resourceId, items);
        this.cn = context;
        this.aldata = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is; only a new row is inflated, and with no parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.videocallscreen_adapter_module_list, null);
        }

        ImageView setimg = convertView.findViewById(R.id.setimg);

        // The container's size is reset on every bind through MyUtils.getParams, so reused rows
        // get the same centred size as new ones.
        RelativeLayout.LayoutParams laymain_lp = MyUtils.getParams(468, 756, cn);
        laymain_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout laymain = convertView.findViewById(R.id.laymain);
        laymain.setLayoutParams(laymain_lp);
        // Uri.parse turns the stored string into a URI for Glide; the placeholder shows while it
        // loads.
        Glide.with(cn).load(Uri.parse(aldata.get(position))).placeholder(R.drawable.loading).into(setimg);
        return convertView;

    }

}
