/*
 * Shows one row per Audio in the list, holding its title, and passes each tap on to the listener
 * as the row's position. The list, the context used for inflating and the listener all come in
 * through the constructor. The ViewHolder takes the inflated item_audio view itself as its title,
 * and a null list counts as zero rows.
 */
package lordalix.master.com.drumpad.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import lordalix.master.com.drumpad.R;
import lordalix.master.com.drumpad.model.Audio;

/* Rows of the song dialog: one title a song; a tap hands its position to the listener */
public class RecyclerView_Adapter extends RecyclerView.Adapter<RecyclerView_Adapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private ArrayList<Audio> list;
    private Context context;
    private OnItemClickListener listener;

    public RecyclerView_Adapter(ArrayList<Audio> list, Context context, OnItemClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder's title is the row's root view, so setting its text fills the whole row.
        holder.title.setText(list.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not taken from the bind-time
                // argument, so the listener gets the row's current place even if items have moved
                // since binding. It can be RecyclerView.NO_POSITION (-1) for a row that is being
                // removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        /* no songs on the device: the list is null */
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // This cast needs item_audio's root element to be a TextView. With any other root,
            // inflation still succeeds, but this line throws ClassCastException.
            title = (TextView) itemView;
        }
    }
}
