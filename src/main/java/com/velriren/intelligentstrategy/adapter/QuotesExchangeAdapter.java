/*
 * Shows exchanges as tiles in a RecyclerView, each tile a text whose background and height depend
 * on the item. Binding forwards clicks to the base adapter's item-click listener and moves the
 * word 交易所 onto a second line. It picks a coloured shape by position block, while productId "!"
 * gives a transparent tile and an empty productId a taller one.
 */
package com.velriren.intelligentstrategy.adapter;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmExchange;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class QuotesExchangeAdapter extends RecyclerViewAdapter<GmExchange> {
    /**
     * Four background shapes that onBind cycles through in blocks of seven positions.
     */
    private Integer[] images = new Integer[]{
            R.drawable.shape_quotes_color_1,
            R.drawable.shape_quotes_color_2,
            R.drawable.shape_quotes_color_3,
            R.drawable.shape_quotes_color_4
    };

    public QuotesExchangeAdapter() {
    }


    public RecyclerViewHolder<GmExchange> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotes_exchange, parent, false));
    }

    class MyViewHolder extends RecyclerViewHolder<GmExchange> {
        private TextView tv;
        private ImageView del;
        private LinearLayout ll;

        public MyViewHolder(View v) {
            super(v);
        }

        @TargetApi(23)
        @Override
        public void onBind(final GmExchange data, final View view, final int position) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(view, position);
                }
            });
            tv = (TextView) view.findViewById(R.id.tv);
            if (TextUtils.isEmpty(data.getName())) {
                tv.setText("");
            } else {
                // Every occurrence of 交易所 is removed and the word is appended once after a line
                // break, so "X交易所" is shown as "X" over "交易所".
                if (data.getName().contains("交易所")) {
                    tv.setText(data.getName().replace("交易所", ""));
                    tv.append("\n交易所");
                } else {
                    tv.setText(data.getName());
                }
            }
            if (!TextUtils.equals(data.getProductId(), "!")) {
                // Positions 0–6 use the first shape, 7–13 the second and so on, wrapping after 27.
                // For example, position 15 gives 15/7=2 and 2%4=2, which is the third shape.
                tv.setBackgroundResource(images[position / 7 % 4]);
            } else {
                tv.setBackgroundColor(Color.TRANSPARENT);
            }
            // A null or empty productId makes the tile 80 dp tall and any other 36 dp. A null
            // productId still gets a coloured shape above, because only "!" is made transparent.
            if (!TextUtils.isEmpty(data.getProductId())) {
                int height = UIUtil.dip2px(view.getContext(), 36);
                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                lp.height = height;
                tv.setLayoutParams(lp);
            } else {
                int height = UIUtil.dip2px(view.getContext(), 80);
                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                lp.height = height;
                tv.setLayoutParams(lp);
            }
        }
    }

}
