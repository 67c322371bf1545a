package lordalix.master.com.drumpad.adpater;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/* Rows of the kit dialog: each name in the layout's TextView */
public class DialogAdapter extends ArrayAdapter<String> {

    /**
     * The layout's root must be a TextView, as ArrayAdapter's three-argument constructor requires.
     */
    public DialogAdapter(Context context, int layout, List<String> items) {
        super(context, layout, items);
    }
}
