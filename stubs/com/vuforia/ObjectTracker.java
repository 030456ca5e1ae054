// Stand-in for the image-target engine (its object tracker and the camera feed). The real engine
// and a camera are not here: this one loads the dataset's targets from the app's assets, and the
// camera's part is the call onPageInView, which names the page that is in view.
package com.vuforia;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ObjectTracker {

    public interface TargetListener {
        void onTargetFound(String name, int chapterId);
    }

    private static final ObjectTracker INSTANCE = new ObjectTracker();

    private final Map<String, Integer> targets = new HashMap<String, Integer>();
    private TargetListener listener;

    public static ObjectTracker getInstance() {
        return INSTANCE;
    }

    /** Reads each ImageTarget's name and chapterId from the dataset file in the assets. */
    public boolean loadData(Context context, String dataSetFile) {
        targets.clear();
        try (InputStream in = context.getAssets().open(dataSetFile)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ImageTarget".equals(parser.getName())) {
                    targets.put(parser.getAttributeValue(null, "name"),
                            Integer.parseInt(parser.getAttributeValue(null, "chapterId")));
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void start(TargetListener listener) {
        this.listener = listener;
    }

    public void stop() {
        listener = null;
    }

    /** The camera's part: a page of the book is in view. Only a started tracker reports it. */
    public void onPageInView(String name) {
        Integer chapterId = targets.get(name);
        if (listener != null && chapterId != null) {
            listener.onTargetFound(name, chapterId);
        }
    }
}
