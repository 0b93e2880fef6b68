/*
 * Bundles a cache lookup key with optional query parameters and a header map; version and expiry
 * both start at -1, and the query string is built from the parameters by HttpClient.toQueryString.
 */
package com.jaldavan.signingtreasure.db;

import com.jaldavan.signingtreasure.util.HttpClient;
import java.util.HashMap;
import java.util.Map;

public final class CacheKey {
   private int version;
   private int expiry;
   private String key;
   private Map params;
   private Map headers;

   public CacheKey(String key, Map params) {
      this.key = key;
      this.params = params;
      this.version = -1;
      this.expiry = -1;
      this.headers = new HashMap();
   }

   /**
    * Leaves params null, so getQueryString hands null to HttpClient.toQueryString.
    */
   public CacheKey(String key) {
      this.key = key;
      this.version = -1;
      this.expiry = -1;
      this.headers = new HashMap();
   }

   public final String getKey() {
      return this.key;
   }

   public final int getVersion() {
      return this.version;
   }

   public final int getExpiry() {
      return this.expiry;
   }

   public final String getQueryString() {
      return HttpClient.toQueryString(this.params);
   }

   /**
    * Returns the map itself, so changes made through it are kept by this key.
    */
   public final Map getHeaders() {
      return this.headers;
   }
}
