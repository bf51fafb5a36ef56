/*
 * A deprecated data holder extending AdMapper with public text fields, a URL, an asset list and
 * one action asset.
 */
package unnamed;

import java.util.List;

@Deprecated
public class ListItemBase extends AdMapper {
    public String title;
    public String label;
    public String subtitle;
    public List<ContentAd.Asset> items;
    public String url;
    public ContentAd.Asset action;
}
