package app.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One kind of contact detail (phone numbers, companies), read from the contacts provider and
 * grouped by raw contact id.
 */
public interface AfterCallNotifier {

    /**
     * Loads the rows of one raw contact when rawContactId is given, else of every id in contactIds.
     */
    Map load(Context context, Integer rawContactId, ArrayList contactIds);

    @SuppressWarnings("unchecked")
    default Map<Integer, List<Object>> load(Context context, ArrayList contactIds) {
        return (Map<Integer, List<Object>>) load(context, null, contactIds);
    }
}
