// Stand-in for the drama SDK's drama-detail player (com.bytedance.sdk.dp, not served by any registry): a plain view naming the current episode, and a clock that plays each episode for the catalogue's episodeSeconds, reporting to the listener as a player would.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

final class DPDramaDetailWidget implements IDPWidget {

    static final int ERROR_NO_DRAMA = -3;

    private enum State { IDLE, BLOCKED, PLAYING, PAUSED, COMPLETED, DESTROYED }

    private final DPWidgetDramaDetailParams params;
    private final IDPDramaListener listener;
    private final DPDrama drama;
    private final long episodeMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final DetailFragment fragment = new DetailFragment();
    private State state = State.IDLE;
    private int index;
    private boolean shown;
    private long playStartedAt;
    private long playedMillis;

    DPDramaDetailWidget(DPWidgetDramaDetailParams params) {
        this.params = params;
        this.listener = params.listener != null ? params.listener : new IDPDramaListener() { };
        DPCatalogue catalogue = DPSdk.catalogue();
        DPDrama known = params.drama == null || catalogue == null ? null : catalogue.find(params.drama.id);
        this.drama = known == null ? null : known.copy();
        this.episodeMillis = catalogue == null ? 0 : catalogue.episodeSeconds * 1000L;
        this.index = params.drama == null ? 1 : clamp(params.drama.index);
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public int getCurrentDramaIndex() {
        return index;
    }

    /** Leaves the current episode and opens another one (played at once while the view is shown). */
    @Override
    public void setCurrentDramaIndex(int newIndex) {
        if (state == State.DESTROYED || drama == null) {
            return;
        }
        handler.removeCallbacks(completion);
        if (state == State.PLAYING || state == State.PAUSED) {
            listener.onDPVideoOver(episodeMap());
        }
        index = clamp(newIndex);
        state = State.IDLE;
        listener.onDPPageChange(index, episodeMap());
        if (shown) {
            open();
        }
        render();
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        state = State.DESTROYED;
        fragment.widget = null;
    }

    private void onShown() {
        shown = true;
        if (state == State.IDLE) {
            open();
        } else if (state == State.PAUSED) {
            state = State.PLAYING;
            playStartedAt = SystemClock.uptimeMillis();
            listener.onDPVideoContinue(episodeMap());
            handler.postDelayed(completion, Math.max(0, episodeMillis - playedMillis));
        }
        render();
    }

    private void onHidden() {
        shown = false;
        if (state == State.PLAYING) {
            handler.removeCallbacks(completion);
            playedMillis += SystemClock.uptimeMillis() - playStartedAt;
            state = State.PAUSED;
            listener.onDPVideoPause(episodeMap());
        }
        render();
    }

    /** Asks whether the episode is blocked; a blocked one waits for the app's callback. */
    private void open() {
        if (drama == null) {
            state = State.COMPLETED;
            listener.onDPRequestFail(ERROR_NO_DRAMA, "drama not found", new HashMap<>());
            return;
        }
        Map<String, Object> map = episodeMap();
        if (listener.isNeedBlock(drama.copy(), index, map)) {
            state = State.BLOCKED;
            final int blocked = index;
            listener.showAdIfNeeded(drama.copy(), () -> handler.post(() -> {
                if (state == State.BLOCKED && index == blocked) {
                    if (shown) {
                        play();
                    } else {
                        state = State.IDLE;
                    }
                    render();
                }
            }), map);
        } else {
            play();
        }
    }

    private void play() {
        state = State.PLAYING;
        playedMillis = 0;
        playStartedAt = SystemClock.uptimeMillis();
        listener.onDPVideoPlay(episodeMap());
        handler.postDelayed(completion, episodeMillis);
    }

    /** The episode played to its end: the next one follows, the last one stays completed. */
    private void complete() {
        state = State.COMPLETED;
        Map<String, Object> map = episodeMap();
        listener.onDPVideoCompletion(map);
        listener.onDPVideoOver(map);
        if (state == State.COMPLETED && index < drama.total) {
            setCurrentDramaIndex(index + 1);
        }
        render();
    }

    private Map<String, Object> episodeMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        map.put("video_duration", (int) (episodeMillis / 1000));
        if (drama != null) {
            map.put("drama_id", drama.id);
            map.put("title", drama.title);
            map.put("total", drama.total);
            map.put("status", drama.status);
            map.put("desc", drama.desc);
        }
        return map;
    }

    private int clamp(int episode) {
        int total = drama == null ? 1 : Math.max(drama.total, 1);
        return Math.min(Math.max(episode, 1), total);
    }

    private void render() {
        TextView text = fragment.text;
        if (text == null) {
            return;
        }
        if (drama == null) {
            text.setText("剧集不存在");
            return;
        }
        String label = state == State.BLOCKED ? "未解锁" : state == State.PAUSED ? "已暂停"
                : state == State.PLAYING ? "播放中" : state == State.COMPLETED ? "已播完" : "";
        text.setText(drama.title + "\n第" + index + "集 / 共" + drama.total + "集\n" + label);
    }

    /** The widget's page: the episode text, and a close control unless the app hides it. */
    public static final class DetailFragment extends Fragment {

        DPDramaDetailWidget widget;
        TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (widget != null && !widget.params.hideClose) {
                TextView close = new TextView(inflater.getContext());
                close.setText("×");
                close.setOnClickListener(widget.params.closeListener);
                root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
            }
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) widget.onShown();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null) widget.onHidden();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            text = null;
        }
    }
}
