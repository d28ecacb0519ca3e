// Stand-in for org.oliveira.mediacache's ImageLoader, which no registry here serves: only a field type in Global.
package org.oliveira.mediacache.lazylist;

public class ImageLoader {
}
