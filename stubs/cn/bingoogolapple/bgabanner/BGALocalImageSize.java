// Stand-in for BGABanner BGALocalImageSize: local pictures are shown at their resource size here.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {
    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
    }
}
