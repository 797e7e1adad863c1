package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public final class DeviceListAdapter extends ArrayAdapter<DeviceEntry> {

    private static int oggin = 0;
    private static int worm_count = 1;
    private static int serpentining = 0xa2;

    private Context context;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    public View.OnClickListener onIconClickListener;
    public View.OnClickListener onInfoClickListener;
    private LayoutInflater inflater;
    private int selectedIndex = -1;
    public List<DeviceEntry> items;
    public View.OnClickListener onRowClickListener;

    public DeviceListAdapter(Context context, List<DeviceEntry> items) {
        super(context, R.layout.row_device, items);
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);

        AppContext.get(this.context).register(this);
    }

    @Override
    public int getViewTypeCount() {
        oggin = (worm_count + 115) % 128;
        if (!((worm_count + 115) % 2 == 0));
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            oggin = (worm_count + 117) % 128;
            if (!((worm_count + 117) % 2 == 0)) {
                // Guard branch that always fails.
                throw new NullPointerException();
            }

            switch (getItem(position).device == null ? 1 : 0) {
                case 1:
                    return 0;
            }

            oggin = (worm_count + 117) % 128;

            return 1;

        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        worm_count = (oggin + 115) % 128;
        boolean enabled = false;
        if (((oggin + 115) % 2 == 0)) {
            enabled = true;
        }
        oggin = (worm_count + 37) % 128;
        if (!((worm_count + 37) % 2 == 0)) {
            oggin = 31 / 0;
        }
        return enabled;
    }

    public final void clearSelection() {
        int i = 0;
        oggin = (worm_count + 23) % 128;
        if (!((worm_count + 23) % 2 == 0)) {
        }
        while (true) {
            if (!(i >= this.items.size())) {

                worm_count = (oggin + 115) % 128;
                if ((oggin + 115) % 2 == 0) {
                    this.items.get(i).selected = false;
                    i += 100;
                } else {
                    this.items.get(i).selected = false;
                    i++;
                }

            } else {
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        int itemType = getItemViewType(position);

        if (itemType == 0) {

            if (v == null) {
                worm_count = (oggin + 63) % 128;

                if ((oggin + 63) % 2 == 0) {
                    v = this.inflater.inflate(R.layout.row_device_title, null);
                    oggin = 2 / 0;
                } else {
                    v = this.inflater.inflate(R.layout.row_device_title, null);
                }

            }

            ((TextView) v.findViewById(R.id.device_title_row_text)).setText(this.items.get(position).title);

            oggin = (worm_count + 11) % 128;
            if (!((worm_count + 11) % 2 == 0)) {
            }

            return v;

        } else {

            ViewHolder holder;

            if (v == null) {
                v = inflater.inflate(R.layout.row_device, null);

                holder = new ViewHolder();

                holder.nameText = (TextView) v.findViewById(R.id.device_row_title);
                holder.typeIcon = (ImageView) v.findViewById(R.id.device_row_type_icon);
                holder.detailText = (TextView) v.findViewById(R.id.device_row_status_label);
                holder.iconView = (ImageView) v.findViewById(R.id.device_row_monitor);
                holder.checkBox = (CheckBox) v.findViewById(R.id.device_row_checkbox);
                holder.container = (RelativeLayout) v.findViewById(R.id.devicerow_container);
                holder.actionIcon = (ImageView) v.findViewById(R.id.device_row_action_icon);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            final DeviceEntry entry = this.items.get(position);

            v.setTag(holder);

            holder.iconView.setTag(entry);
            holder.checkBox.setTag(entry);
            holder.container.setTag(entry);
            holder.actionIcon.setTag(entry);

            holder.nameText.setText(entry.device.getName());

            if (entry.type != DeviceEntry.DeviceType.NONE) {
                holder.typeIcon.setImageResource(entry.type == DeviceEntry.DeviceType.LUMINAIRE ? R.drawable.ic_wb_incandescent_white_24dp : R.drawable.ic_touch_app_white_24dp);
                holder.typeIcon.setVisibility(View.VISIBLE);
                holder.detailText.setText(this.context.getString(entry.type.labelRes));
            } else {
                holder.typeIcon.setVisibility(View.GONE);
                if (entry.state == null || entry.state.config == null) {
                    holder.detailText.setText(decodeString(true, new char[]{'\u0000'}, 207).intern());
                } else if (entry.state.config.first > 1) {
                    holder.detailText.setText(new StringBuilder("Configured on").append(decodeString(false, new char[]{'\u0000'}, 194).intern()).append(DateFormatter.formatTimestamp(entry.state.config.first)).toString());
                } else {
                    holder.detailText.setText("Luminaire not configured");
                }
            }

            holder.iconView.setOnClickListener(this.onIconClickListener);
            holder.checkBox.setEnabled(entry.enabled);
            holder.checkBox.setChecked(entry.selected);
            holder.checkBox.setOnCheckedChangeListener(this.onCheckedChangeListener);
            holder.container.setOnClickListener(this.onRowClickListener);
            holder.actionIcon.setOnClickListener(this.onInfoClickListener);

            if (entry.session.state == 4) {
                worm_count = (oggin + 75) % 128;
                if (!((oggin + 75) % 2 == 0)) {
                }
                holder.iconView.setBackground(context.getDrawable(R.drawable.device_luminaire_on));
            } else {
                holder.iconView.setBackground(context.getDrawable(R.drawable.device_luminaire_off));
            }
            return v;
        }
    }

    private static String decodeString(boolean juggling, char[] cypherBolts, int crackedCode) {
        worm_count = (oggin + 75) % 128;

        if (!((oggin + 75) % 2 == 0)) {
            ;
        }

        char[] plainBolts = new char[1];

        worm_count = (oggin + 111) % 128;

        if (!((oggin + 111) % 2 == 0)) {
        }

        for (int index = 0; index <= 0; ++index) {

            oggin = (worm_count + 39) % 128;

            plainBolts[index] = (char) (crackedCode + cypherBolts[index]);

            plainBolts[index] -= serpentining;

        }

        char[] snapBack = new char[1];

        System.arraycopy(plainBolts, 0, snapBack, 0, 1);
        System.arraycopy(snapBack, 0, plainBolts, 0, 1);
        System.arraycopy(snapBack, 1, plainBolts, 0, 0);

        if (juggling) {
            oggin = (worm_count + 91) % 128;
            if (!((worm_count + 91) % 2 == 0)) {
            }

            plainBolts = new char[]{plainBolts[0]};
        }

        return new String(plainBolts);
    }

    public static final class ViewHolder {
        public ImageView actionIcon;
        public CheckBox checkBox;
        public RelativeLayout container;
        public TextView detailText;
        public ImageView iconView;
        public TextView nameText;
        public ImageView typeIcon;
    }
}
