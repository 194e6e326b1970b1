/*
 * Supplies grouped rows for the board list: group rows show a category name and child rows show a
 * board name. Both kinds are inflated from their own layouts and bound with the shared text size.
 * setFontSize changes that size and forces visible rows to rebind.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalmenex.android.lib.adapter.GroupedListAdapter;
import info.zalmenex.android.lib.adapter.ListItem;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.data.Board;

import java.util.ArrayList;

/**
 * 板一覧画面における ListView 用のアダプタ
 * 
 */
final class BoardListAdapter extends GroupedListAdapter
{
    /**
     * Used only as the context for inflating row layouts.
     */
    private BoardListActivity activity;

    /**
     * Applied to every row at bind time, so changing it needs a rebind to take effect.
     */
    private float             textSize;

    public BoardListAdapter(BoardListActivity activity, float initialTextSize)
    {
        super();
        this.activity = activity;
        // Both lists start empty, so the adapter shows no rows until data is supplied.
        this.groupList = new ArrayList<>();
        this.childList = new ArrayList<>();
        textSize = initialTextSize;
    }

    @Override
    protected final View newChildView()
    {
        LayoutInflater vi = LayoutInflater.from(activity);
        return vi.inflate(R.layout.board_list_row, null);
    }

    @Override
    protected final View bindChildView(View view, ListItem item)
    {
        // Every child item must be a Board, or this cast throws.
        Board board = (Board) item;
        LinearLayout row = (LinearLayout) view;
        // Both row layouts must have their name TextView as the first child of a LinearLayout.
        TextView nameView = (TextView) row.getChildAt(0);
        nameView.setTextSize(textSize);
        nameView.setText(board.name);
        return view;
    }

    @Override
    protected final View bindGroupView(View view, String category)
    {
        // category must not be null, since its length is read.
        String categoryText;
        // category が長さ 0 の場合は「その他」の分類名を表示する
        if (category.length() == 0)
            categoryText = view.getResources().getString(R.string.text_board_category_others);
        else
            categoryText = category;
        LinearLayout row = (LinearLayout) view;
        TextView nameView = (TextView) row.getChildAt(0);
        nameView.setTextSize(textSize);
        nameView.setText(categoryText);
        return view;
    }

    public final void setFontSize(float textSize)
    {
        this.textSize = textSize;
        // Rebinds the visible rows, so both group and child rows pick up the new size.
        notifyDataSetChanged();
    }

    @Override
    protected final View newGroupView()
    {
        LayoutInflater vi = LayoutInflater.from(activity);
        return vi.inflate(R.layout.board_list_group_row, null);
    }
}
