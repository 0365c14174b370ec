// Stand-in for the drama SDK's widget factory implementation (com.bytedance.sdk.dp, not served by any registry): answers from DPCatalogue on the main looper.
package com.bytedance.sdk.dp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DPWidgetFactory implements IDPWidgetFactory {

    static final int ERROR_NOT_INIT = -1;

    @Override
    public void requestAllDrama(int page, int count, DramaCallback callback) {
        answer(callback, c -> c.page(d -> true, page, count));
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        answer(callback, c -> c.byIds(ids));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, DramaCallback callback) {
        answer(callback, c -> c.page(d -> category != null && category.equals(d.type), page, count));
    }

    /** Fuzzy: the query appears in the title, intro or category; otherwise the title is the query. */
    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, DramaCallback callback) {
        String q = query == null ? "" : query.trim();
        answer(callback, c -> c.page(d -> isFuzzy
                ? DPCatalogue.contains(d.title, q) || DPCatalogue.contains(d.desc, q) || DPCatalogue.contains(d.type, q)
                : q.equals(d.title), page, count));
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DPDramaDetailWidget(params);
    }

    private interface Query {
        List<DPDrama> run(DPCatalogue catalogue);
    }

    private static void answer(DramaCallback callback, Query query) {
        DPSdk.post(() -> {
            DPCatalogue catalogue = DPSdk.catalogue();
            if (catalogue == null) {
                callback.onError(ERROR_NOT_INIT, "DPSdk not initialised");
                return;
            }
            List<DPDrama> list = query.run(catalogue);
            Map<String, Object> extra = new HashMap<>();
            extra.put("count", list.size());
            callback.onSuccess(list, extra);
        }, 0);
    }
}
