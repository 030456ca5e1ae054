/*
 * Binds a list of PermissionModel entries to rows that show each permission's name, its detail and
 * a switch for whether it is currently granted. Turning the switch of an ungranted row asks the
 * system for that single permission through the hosting Activity.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.pkpopup.nurseryterm.R;

import java.util.List;

public class PermissionListAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<PermissionModel> mPermission;

    /**
     * An Activity is kept, not just a Context, because requestPermissions needs an Activity to
     * show the system prompt and receive the result.
     */
    public PermissionListAdapter(Activity mContext, List<PermissionModel> permission) {
        this.mContext = mContext;
        this.mPermission = permission;
        this.mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return (mPermission == null) ? 0 : mPermission.size();
    }

    @Override
    public Object getItem(int position) {
        return mPermission.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        PermissionHolder holder;
        // Rows are recycled: a new view is inflated, and its child views cached in a holder, only
        // when no old view is passed in.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_permission, null);
            holder = new PermissionHolder();
            holder.tvPermissionName = view.findViewById(R.id.tv_permission_name);
            holder.tvPermissionDetail = view.findViewById(R.id.tv_permission_detail);
            holder.switchPermission = view.findViewById(R.id.switch_granted);
            view.setTag(holder);
        } else {
            holder = (PermissionHolder) view.getTag();
        }
        holder.tvPermissionName.setText(mPermission.get(position).getPermissionName());
        holder.tvPermissionDetail.setText(mPermission.get(position).getPermissionDetail());
        // Grant state is read from the system on every bind, so a row reflects changes made since
        // it was last drawn.
        final boolean isGranted = ActivityCompat.checkSelfPermission(mContext, mPermission.get(position).getPermission()) == PackageManager.PERMISSION_GRANTED;
        // A recycled row still holds the listener of the position it showed before.
        holder.switchPermission.setOnCheckedChangeListener(null);
        holder.switchPermission.setChecked(ActivityCompat.checkSelfPermission(mContext, mPermission.get(position).getPermission()) == PackageManager.PERMISSION_GRANTED);
        // Granted rows get no listener, so toggling their switch does nothing.
        if (!isGranted) {
            holder.switchPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Fires on either direction of the toggle and uses request code 0. The switch
                    // state is recomputed from the real grant only the next time this row is
                    // bound.
                    ActivityCompat.requestPermissions(mContext, new String[]{mPermission.get(position).getPermission()}, 0);
                }
            });
        }
        return view;
    }

    class PermissionHolder {

        TextView tvPermissionName, tvPermissionDetail;
        Switch switchPermission;
    }

}
