package zxing.client.android.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the ZXing Android app's SearchBookContentsListItem as the app's code imports it
 * (package "zxing.client.android", a copy of ZXing's scanner app that no registry serves): the
 * root row of layout search_book_contents_list_item.xml (bound by
 * databinding/SearchBookContentsListItemBinding), which holds its page number and snippet texts.
 */
public final class SearchBookContentsListItem extends LinearLayout {

  public SearchBookContentsListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
