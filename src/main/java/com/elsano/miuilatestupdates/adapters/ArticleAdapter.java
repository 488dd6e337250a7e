/*
 * Binds feed articles to rows inflated from the layout id passed in. Each row's title and
 * publication date are filled in, and a click listener fires an ACTION_VIEW intent for the
 * article's link through the stored context. The list is held by reference, not copied, so
 * clearData empties the caller's list too and then redraws.
 */
package com.elsano.miuilatestupdates.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsano.miuilatestupdates.R;
import com.prof.rssparser.Article;

import java.util.ArrayList;

/**
 * One row per feed article, in the row layout it is given, with the title and the date. Tapping
 * a row opens the article's link.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    private ArrayList<Article> articles;
    private int rowLayout;
    private Context mContext;

    public ArticleAdapter(ArrayList<Article> list, int rowLayout, Context context) {
        this.articles = list;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    /**
     * Empties the held list in place, then notifies so the RecyclerView drops every row;
     * getItemCount returns 0 until items are added to that same list.
     */
    public void clearData() {
        articles.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot is false, because RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Article article = articles.get(position);
        holder.title.setText(article.getTitle());
        holder.pubDate.setText(article.getPubDate());
        // The listener is set on every bind because holders are reused; the captured article is
        // the one bound now, so a recycled row opens its new article's link.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView pubDate;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout passed in must contain views with these ids, or the fields stay null
            // and binding fails.
            title = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
        }
    }
}
