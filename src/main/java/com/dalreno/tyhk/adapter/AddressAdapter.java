/*
 * Lists AddressEntity rows, each showing name, area plus street address, phone and a default
 * badge. Tapping a row reports its position to MyItemClickListener. Tapping the edit icon first
 * requests location and storage permissions through RxPermissions, and only when they are granted
 * does it open AddressInfoActivity with the entity and the isOrder value. listData is held by
 * reference, and getMyResults hands back that same list.
 */
package com.dalreno.tyhk.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.AddressInfoActivity;
import com.dalreno.tyhk.entity.AddressEntity;
import com.dalreno.tyhk.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    private List<AddressEntity> listData;
    private MyItemClickListener mListener;
    private Context context;
    /**
     * Passed unchanged to AddressInfoActivity as the isOrder extra; the adapter reads it nowhere
     * else.
     */
    private int isOrder;
    private Activity activity;

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change what the adapter
     * shows once it is notified.
     */
    public List<AddressEntity> getMyResults() {
        return listData;
    }

    public AddressAdapter(Context context, List<AddressEntity> listData, int isOrder, Activity activity) {
        this.context = context;
        this.listData = listData;
        this.isOrder = isOrder;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_address_item, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, final int position) {

        final AddressEntity addressEntity = listData.get(position);
        holder.name.setText(addressEntity.getName());
        // Area name and street address are joined with a single space in one TextView.
        holder.address.setText(addressEntity.getAreaName() + " " + addressEntity.getAddress());
        holder.phone.setText(addressEntity.getPhone());

        // The badge is set in both branches because a recycled holder may still be showing it from
        // another row.
        if (addressEntity.isDefaultX()) {
            holder.defaultTv.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTv.setVisibility(View.GONE);
        }

        holder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing goes through the permission request, so AddressInfoActivity opens only
                // after the user has answered it.
                locationRxPermissions(activity, addressEntity);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The type argument is always 0 from this adapter.
                    mListener.onItemClick(position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView phone;
        private TextView defaultTv;
        private TextView address;
        private ImageView modify;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.namec_tv);
            phone = itemView.findViewById(R.id.tv_phone);
            defaultTv = itemView.findViewById(R.id.tv_default);
            address = itemView.findViewById(R.id.tv_address);
            modify = itemView.findViewById(R.id.iv_modify);

        }
    }

    public void onClickListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position, Integer type);
    }

    public void locationRxPermissions(Activity activity, final AddressEntity addressEntity) {

        RxPermissions rxPermissions = new RxPermissions(activity);

        // When several permissions are requested together, RxPermissions emits one Boolean that is
        // true only when every listed permission is granted.
        rxPermissions

                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                        if (aBoolean) {
                            // Passing the entity as an extra compiles only because AddressEntity
                            // is Parcelable or Serializable.
                            context.startActivity(new Intent(context, AddressInfoActivity.class)
                                    .putExtra("addressEntity", addressEntity)
                                    .putExtra("isOrder", isOrder));
                        } else {
                            // On denial only a short toast is shown, and nothing opens.
                            ToastUtils.init(context).show("暂无权限");
                        }

                    }
                });
    }

}
