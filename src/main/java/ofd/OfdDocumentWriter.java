package ofd;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.io.file.PathUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Path;

import org.ofdrw.font.Font;
import org.ofdrw.layout.OFDDoc;
import org.ofdrw.layout.edit.Annotation;
import org.ofdrw.layout.element.Div;
import org.ofdrw.layout.element.Img;
import org.ofdrw.layout.element.Paragraph;
import org.ofdrw.reader.OFDReader;

/**
 * OFD文档写对象
 */
public class OfdDocumentWriter implements Serializable, Closeable {
    private static final long serialVersionUID = 1L;

    private final OFDDoc doc;

    /**
     * 构造，写出对象为新建或已存在文件
     *
     * @param ofdPath OFD文件路径
     */
    public OfdDocumentWriter(File ofdPath) {
        this(ofdPath.toPath());
    }

    /**
     * 构造，写出对象为指定输出流
     *
     * @param out 输出流
     */
    public OfdDocumentWriter(OutputStream out) {
        // The caller's stream goes to OFDDoc as is; this writer does not open it.
        doc = new OFDDoc(out);
    }

    /**
     * 构造，写出对象为新建或已存在文件
     *
     * @param ofdPath OFD文件路径
     */
    public OfdDocumentWriter(Path ofdPath) {
        try {
            // When the path exists, the path is read with OFDReader and written back to the
            // same path; otherwise a new document is created there.
            doc = PathUtil.exists(ofdPath, true)? new OFDDoc(new OFDReader(ofdPath), ofdPath): new OFDDoc(ofdPath);
        } catch (IOException e) {
            // The checked IOException is wrapped in IORuntimeException, which must be unchecked because no throws
            // clause is declared.
            throw new IORuntimeException(e);
        }
    }

    /**
     * 写出图片
     *
     * @param imgPath 图片路径
     * @param wConfig 宽度配置项
     * @param hConfig 高度配置项
     * @return this
     */
    public OfdDocumentWriter addImage(Path imgPath, int wConfig, int hConfig){
        final Img img;
        try {
            // Img construction can throw IOException, which is wrapped as in the other methods.
            img = new Img(wConfig, hConfig, imgPath);
        } catch (IOException e) {
            throw new IORuntimeException(e);
        }
        return addElement(img);
    }

    /**
     * 添加段落，会将多个文本自动添加到同一个段落中
     *
     * @param defaultFont 默认字体，可为null
     * @param text        文本
     * @return this
     */
    public OfdDocumentWriter addParagraph(Font defaultFont, String... text) {
        // 新建段落
        final Paragraph paragraph = new Paragraph();
        // A null font leaves the paragraph's own default font in place.
        if(null != defaultFont) {
            paragraph.setDefaultFont(defaultFont);
        }
        // All strings go into one paragraph in order. A null array throws NullPointerException,
        // and an empty one adds an empty paragraph.
        for (String content : text) {
            paragraph.add(content);
        }
        return addElement(paragraph);
    }

    @Override
    public void close() {
        // close() declares no IOException, so none reaches callers from here.
        IoUtil.close(doc);
    }

    /**
     * 添加注解
     *
     * @param page       第几页
     * @param annotation 注解
     * @return this
     */
    public OfdDocumentWriter addAnnotation(int page, Annotation annotation) {
        try {
            this.doc.addAnnotation(page, annotation);
        } catch (IOException e) {
            throw new IORuntimeException(e);
        }
        return this;
    }

    /**
     * 添加元素
     *
     * @param element 元素
     * @return this
     */
    public OfdDocumentWriter addElement(Div element) {
        // Returns this so calls can be chained; images and paragraphs both end up here.
        this.doc.add(element);
        return this;
    }

    /**
     * 写出图片
     *
     * @param imgFile 图片路径
     * @param wConfig 宽度配置项
     * @param hConfig 高度配置项
     * @return this
     */
    public OfdDocumentWriter addImageFile(File imgFile, int wConfig, int hConfig){
        return addImage(imgFile.toPath(), wConfig, hConfig);
    }
}
