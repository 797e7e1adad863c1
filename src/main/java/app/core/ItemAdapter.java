/*
 * List adapter that shows each LightPreset's name in an inflated row, reusing recycled rows
 * through a ViewHolder kept in the view's tag.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class ItemAdapter extends ArrayAdapter<LightPreset> {
  private LayoutInflater inflater;
  private Context context;
  private List<LightPreset> items;

  public boolean showIcon = true;

  public ItemAdapter(Context context, List<LightPreset> items) {
    super(context, R.id.item_row_id, items);
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    // The adapter hands itself to the app component for member injection after its own fields are
    // set.
    AppContext.component(this.context).injectAdapter(this);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.row_item, null);

      holder = new ViewHolder();
      holder.titleView = (TextView) convertView.findViewById(R.id.demoListItemTitle);

      // showIcon is applied only when a row is inflated, so a recycled row keeps the icon state it
      // was built with.
      if (!showIcon) {
        convertView.findViewById(R.id.demoListItemImg).setVisibility(View.GONE);
      }
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    convertView.setTag(holder);

    holder.titleView.setText(items.get(position).name);

    return convertView;
  }

  final class ViewHolder {
    TextView titleView;

    private ViewHolder() {
    }
  }
}
