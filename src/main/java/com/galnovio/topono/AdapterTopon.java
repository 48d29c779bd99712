package com.galnovio.topono;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.HashMap;
import java.util.Map;

/*
 * Topon渠道的公共方法
 */
public class AdapterTopon {

    public static void setNetworkLogDebug(boolean isDebug) {
        ATSDK.setNetworkLogDebug(isDebug);
    }

    /**
     * A new map with the ad's ecpm, network id and placement id, plus the extra entries when extra
     * is not null.
     */
    public static Map<String, Object> convertAtInfoToMap(ATAdInfo atAdInfo, Map extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("ecpm", atAdInfo.getEcpm());
        map.put("network_id", atAdInfo.getNetworkId());
        map.put("placement_id", atAdInfo.getPlacementId());
        if (extra != null) {
            map.putAll(extra);
        }
        return map;
    }
}
