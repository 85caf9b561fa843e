/*
 * Binds each pack type to one checkable row of the packs drawer by writing its name into the
 * layout's text1 view, on top of ArrayAdapter's own row inflation and reuse.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.msi.logocore.models.types.PackType;

import java.util.ArrayList;

/**
 * The pack type names of the packs drawer, one checkable row each.
 */
public class TypesAdapter extends ArrayAdapter<PackType> {

    public TypesAdapter(Context context, int layoutId, ArrayList<PackType> types) {
        super(context, layoutId, android.R.id.text1, types);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        // Replaces the text ArrayAdapter writes from the item's toString with the type's name.
        text.setText(getItem(position).getName());
        return view;
    }
}
