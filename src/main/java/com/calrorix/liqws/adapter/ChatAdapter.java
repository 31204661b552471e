/*
 * Binds a list of ChatModel messages into RecyclerView rows, each showing the message text and the
 * user name. setData only swaps the list reference and does not notify the adapter, so the caller
 * must trigger the redraw.
 */
package com.calrorix.liqws.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.ChatModel;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder1> {
    private List<ChatModel> listD;
    private LayoutInflater inflater;
    private Activity act;

    public ChatAdapter(Activity act, List<ChatModel> listD) {
        this.listD = listD;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.act = act;
    }

    public void setData(List<ChatModel> listD) {
        this.listD = listD;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_chart, null);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        final ChatModel cm = listD.get(position);
        // Concatenating with "" turns a null message or user name into the text "null" instead of
        // failing.
        holder.tv_content.setText("" + cm.getMessage());
        holder.tv_user.setText("" + cm.getUserName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_content, tv_user;
        RelativeLayout ll_content;

        public ViewHolder1(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            tv_user = view.findViewById(R.id.tv_user);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
