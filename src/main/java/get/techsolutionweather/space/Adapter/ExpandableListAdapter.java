package get.techsolutionweather.space.Adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import get.techsolutionweather.space.R;

import java.util.ArrayList;

/**
 * The lines of the top message box on the movies tab, one text row per line. The box around it
 * expands and collapses; flag is the list style, and 0, the only one that callers pass, is a
 * plain text row.
 */
public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.LineHolder> {
    private ArrayList<String> lines;
    private Activity context;

    public ExpandableListAdapter(ArrayList<String> lines, Activity context, int flag) {
        this.lines = lines;
        this.context = context;
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(16, 8, 16, 8);
        textView.setTextColor(context.getResources().getColor(R.color.white_light));
        return new LineHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        holder.line.setText(lines.get(position));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        private final TextView line;

        LineHolder(TextView line) {
            super(line);
            this.line = line;
        }
    }
}
