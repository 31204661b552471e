package com.calrorix.liqws.adapter;

import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CommentModel;

import java.util.List;

/**
 * The goods detail's review list in the form the older detail view makes it (with its first
 * list): the current CommentViewAdapter.
 */
public class GoodsCommentAdapter extends CommentViewAdapter {
    public GoodsCommentAdapter(MainActivity activity, List<CommentModel> list) {
        super(activity);
        setData(list);
    }
}
