// Stand-in for ConvenientBanner (not served by any registry): makes one page holder.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
