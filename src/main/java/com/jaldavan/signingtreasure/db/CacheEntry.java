/*
 * Holds one cached response: its url, body text, timestamp, ttl and a map of header values, and
 * reads the expires and max-age details from those headers. Header lookups are exact-key HashMap
 * reads, so "expires" and "cache-control" only match headers that were put with those same
 * lowercase names.
 */
package com.jaldavan.signingtreasure.db;

import com.jaldavan.signingtreasure.util.StringUtils;
import java.util.HashMap;
import java.util.Map;

public final class CacheEntry {
   private int hits;
   private boolean stale;
   private int ttl;
   private String url;
   private long timestamp;
   private Map headers;
   private String data;

   public CacheEntry(String url) {
      // Both constructors start ttl at -1; the no-argument form also leaves url null.
      this.ttl = -1;
      this.url = url;
      this.hits = 0;
      this.stale = false;
      this.headers = new HashMap();
   }

   public CacheEntry() {
      this.ttl = -1;
      this.headers = new HashMap();
   }

   public final String getData() {
      return this.data;
   }

   public final void setTtl(int ttl) {
      this.ttl = ttl;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public final void setData(String data) {
      this.data = data;
   }

   public final void putHeader(String k, String v) {
      if (null != this.headers) {
         this.headers.put(k, v);
      }

   }

   public final Object getHeader(String k) {
      return null == this.headers?null:this.headers.get(k);
   }

   public final String getExpires() {
      String expires = null;

      try {
         // If the stored expires value is not a String the cast throws; the catch prints it and
         // the method returns null.
         expires = null == this.headers?null:(String)this.headers.get("expires");
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return expires;
   }

   // Reads the max-age value from the cache-control header, -1 if absent or unparsable.
   public final int getMaxAge() {
      int maxAge = -1;

      try {
         String cacheControl = (String)this.headers.get("cache-control");
         if(!StringUtils.isEmpty(cacheControl)) {
            int i = cacheControl.indexOf("max-age=");
            if(-1 != i) {
               // For "public, max-age=300, no-cache", i points at "max-age=", j at the next comma,
               // and the slice between them is "300", giving 300; with no later comma the rest of
               // the string is used, and a slice such as "300 " or "abc" fails parseInt and leaves
               // -1.
               int j = cacheControl.indexOf(",", i);
               String str;
               if(-1 != j) {
                  str = cacheControl.substring(i + "max-age=".length(), j);
               } else {
                  str = cacheControl.substring(i + "max-age=".length());
               }

               maxAge = Integer.parseInt(str);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return maxAge;
   }
}
