/*
 * Stand-in for the RSS parser library, whose old Parser API no registry here serves: it fetches a
 * feed off the main thread and reads the title, link and date of each item.
 */
package com.prof.rssparser;

import android.os.AsyncTask;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** The result arrives on the main thread after execute returns: onError when the fetch or parse fails. */
public class Parser extends AsyncTask<String, Void, ArrayList<Article>> {

    private OnTaskCompleted onComplete;

    public void onFinish(OnTaskCompleted onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    protected ArrayList<Article> doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(in, null);
            ArrayList<Article> articles = new ArrayList<>();
            Article article = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(xml.getName())) {
                    article = new Article();
                } else if (event == XmlPullParser.END_TAG && "item".equals(xml.getName())) {
                    articles.add(article);
                    article = null;
                } else if (event == XmlPullParser.START_TAG && article != null) {
                    String tag = xml.getName();
                    // Only title, link and pubDate are read here, while the library also reads
                    // fields such as the description and image.
                    if (tag.equals("title") || tag.equals("link") || tag.equals("pubDate")) {
                        article.set(tag, xml.nextText().trim());
                    }
                }
            }
            return articles;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Article> articles) {
        if (onComplete == null) {
            return;
        }
        if (articles == null) {
            onComplete.onError();
        } else {
            onComplete.onTaskCompleted(articles);
        }
    }

    public interface OnTaskCompleted {
        void onTaskCompleted(ArrayList<Article> list);

        void onError();
    }
}
