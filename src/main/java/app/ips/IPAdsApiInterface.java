package app.ips;

import o.d_2;
import o.h0.o_2;
import o.h0.t;

/**
 * Makes one call to the "json?" path, sending the given key under the name "key".
 */
public interface IPAdsApiInterface {

    @o_2("json?")
    d_2<Object> getip(
            @t("key") String key
    );
}
