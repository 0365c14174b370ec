// Stand-in for the drama SDK's content service (com.bytedance.sdk.dp, not served by any registry): the dramas of stubs/sdk/dp-catalogue.json (on the classpath, or the file the system property dp.catalogue names).
package com.bytedance.sdk.dp;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class DPCatalogue {

    static final String RESOURCE = "dp-catalogue.json";

    /** Length of every episode, in seconds. */
    int episodeSeconds;
    List<DPDrama> dramas = new ArrayList<>();

    static DPCatalogue load() throws IOException {
        String path = System.getProperty("dp.catalogue");
        try (InputStream in = path != null ? new FileInputStream(path)
                : DPCatalogue.class.getClassLoader().getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new FileNotFoundException(RESOURCE + " not on the classpath");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                DPCatalogue catalogue = new Gson().fromJson(reader, DPCatalogue.class);
                if (catalogue == null || catalogue.dramas == null || catalogue.dramas.isEmpty()) {
                    throw new IOException("no dramas in the catalogue");
                }
                return catalogue;
            }
        }
    }

    DPDrama find(long id) {
        for (DPDrama drama : dramas) {
            if (drama.id == id) {
                return drama;
            }
        }
        return null;
    }

    /** The dramas with these ids, in the order asked; unknown ids are left out. */
    List<DPDrama> byIds(List<Long> ids) {
        List<DPDrama> result = new ArrayList<>();
        for (Long id : ids) {
            DPDrama drama = id == null ? null : find(id);
            if (drama != null) {
                result.add(drama.copy());
            }
        }
        return result;
    }

    /** Page (from 1) of the dramas that match. */
    List<DPDrama> page(Predicate<DPDrama> filter, int page, int count) {
        List<DPDrama> matches = new ArrayList<>();
        for (DPDrama drama : dramas) {
            if (filter.test(drama)) {
                matches.add(drama);
            }
        }
        int from = (Math.max(page, 1) - 1) * count;
        List<DPDrama> result = new ArrayList<>();
        for (int i = from; count > 0 && i < matches.size() && i < from + count; i++) {
            result.add(matches.get(i).copy());
        }
        return result;
    }

    static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
