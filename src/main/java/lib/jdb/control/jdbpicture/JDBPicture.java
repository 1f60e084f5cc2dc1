/*
 * Shows a picture in a Swing panel from bytes read out of a file, and can write those same bytes
 * to another file. Setting the file or path reads the whole file into pictureBytes and repaints on
 * success. If the named file is absent, the read looks for the same file name in an img folder
 * under the working directory, then in one derived from the class path root. Each paint decodes
 * the held bytes and draws them stretched over the panel, centred, or at the top-left corner. The
 * size comes from explicit width and height or from a percentage of the natural size, and the
 * fitToPanel and showOnCenter setters clear each other.
 */
package lib.jdb.control.jdbpicture;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JDBPicture extends JPanel {
    /**
     * Decoded image, rebuilt from pictureBytes on every paint and read nowhere else.
     */
    private Image picture = null;
    /**
     * Raw file contents; null means nothing is loaded, so paint draws no picture and saveToFile
     * returns false.
     */
    private byte[] pictureBytes = null;
    private File pictureFile = null;

    /**
     * Draw size in pixels; null falls back to the image's own width or height, and a non-null
     * pictureSizePercentage overrides both.
     */
    private Integer pictureWidth = null;
    private Integer pictureHeight = null;
    private Integer pictureSizePercentage = null;

    /**
     * Layout flags; setting either one to true through its setter clears the other, so at most one
     * is true after the setters.
     */
    private boolean showOnCenter = false;
    private boolean fitToPanel = false;

    //---------------------------------------------------------

    public JDBPicture() {
        super();
        // Both constructors give the panel the same thin grey line border.
        this.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    }

    public JDBPicture(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        this.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    }

    //---------------------------------------------------------

    public File getPictureFile() {
        return pictureFile;
    }

    public void setPictureFile(File pictureFile) {
        this.pictureFile = pictureFile;
        // The boolean result of the load is not passed on here; setPicturePath returns it.
        this.setPictureFromFile();
    }

    //---------------------------------------------------------

    public String getPicturePath() {
        // Gives the path held after any fallback lookup in getBytesFromFile, which may differ from
        // the one passed in.
        return pictureFile.getAbsolutePath();
    }

    public boolean setPicturePath(String path) {
        pictureFile = new File(path);
        // True only when the file, or a fallback found in an img folder, was read; on false
        // pictureBytes is null, so the next paint shows no picture.
        return this.setPictureFromFile();
    }

    //---------------------------------------------------------

    public Integer getPictureHeight() {
        return pictureHeight;
    }

    public void setPictureHeight(Integer pictureHeight) {
        this.pictureHeight = pictureHeight;
        this.repaint();
    }

    public Integer getPictureWidth() {
        return pictureWidth;
    }

    public void setPictureWidth(Integer pictureWidth) {
        this.pictureWidth = pictureWidth;
        this.repaint();
    }

    public Integer getPictureSizePercentage() {
        return pictureSizePercentage;
    }

    public void setPictureSizePercentage(Integer pictureSizePercentage) {
        this.pictureSizePercentage = pictureSizePercentage;
        this.repaint();
    }

    public boolean isFitToPanel() {
        return fitToPanel;
    }

    public void setFitToPanel(boolean fitToPanel) {
        this.fitToPanel = fitToPanel;
        if (fitToPanel) {
            showOnCenter = false;
        }
        this.repaint();
    }

    public boolean isShowOnCenter() {
        return showOnCenter;
    }

    public void setShowOnCenter(boolean showOnCenter) {
        this.showOnCenter = showOnCenter;
        if (showOnCenter) {
            fitToPanel = false;
        }
        this.repaint();
    }

    //---------------------------------------------------------

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // The Graphics passed in belongs to Swing, so this draws on a copy, which is disposed below.
        g = g.create();
        if (pictureBytes != null) {
            // Decoding on every paint means a new pictureBytes shows at the next repaint without
            // any other step.
            picture = new ImageIcon(pictureBytes).getImage();
            Integer imgWidth = pictureWidth;
            Integer imgHeight = pictureHeight;
            Integer imgSizePercentage = pictureSizePercentage;
            if (pictureWidth == null) {
                imgWidth = picture.getWidth(null);
            }
            if (pictureHeight == null) {
                imgHeight = picture.getHeight(null);
            }
            // The percentage wins over explicit sizes: a 200x100 image at 50 gives 100x50 whatever
            // pictureWidth and pictureHeight hold, and integer division truncates.
            if (pictureSizePercentage != null) {
                imgWidth = picture.getWidth(null) * imgSizePercentage / 100;
                imgHeight = picture.getHeight(null) * imgSizePercentage / 100;
            }
            int jPanelWidth = this.getWidth();
            int jPanelHeight = this.getHeight();
            // The offsets centre the image and go negative when it is larger than the panel: a
            // 300-wide image in a 200-wide panel gives x = -50, cropping both sides equally.
            int x = (jPanelWidth - imgWidth) / 2;
            int y = (jPanelHeight - imgHeight) / 2;
            if (fitToPanel) {
                // Stretches over the whole panel, ignoring the computed sizes and the aspect
                // ratio.
                g.drawImage(picture, 0, 0, this.getWidth(), this.getHeight(), this);
            } else {
                if (showOnCenter) {
                    g.drawImage(picture, x, y, imgWidth, imgHeight, this);
                } else {
                    g.drawImage(picture, 0, 0, imgWidth, imgHeight, this);
                }
            }
            g.dispose();
        } else {
            g.drawImage(null, 0, 0, this);
            g.dispose();
        }
    }

    //----------------------PRIVATES--------------------------


    private boolean setPictureFromFile() {
        // A failed read also stores null, so it clears any picture loaded before.
        pictureBytes = this.getBytesFromFile();
        if (pictureBytes != null) {
            this.repaint();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the loaded bytes unchanged. With no picture loaded nothing is written, no file is
     * created, and false is returned. The stream is closed on every path, a failed write included.
     */
    public boolean saveToFile(String fileName) {
        if (pictureBytes == null) {
            return false;
        }
        try {
            File file = new File(fileName);
            try (OutputStream outputStream = new FileOutputStream(file)) {
                int len = pictureBytes.length;
                outputStream.write(pictureBytes, 0, len);
                outputStream.flush();
            }
            return true;
        } catch (IOException e) {
            System.err.println(e.getMessage());
            return false;
        }
    }

    private byte[] getBytesFromFile() {
        try{
            if (pictureFile == null) {
                throw new IOException("Invlid picture file.");
            }
            if (!pictureFile.exists()) {
                // First fallback: the same file name inside img under the working directory
                // (user.dir).
                pictureFile = new File(System.getProperty("user.dir") + File.separatorChar + "img" + File.separatorChar + pictureFile.getName());
                if (!pictureFile.exists()) {
                    /*em caso de não encontrar o arquivo, busca a pasta img a partir do caminho "local" do source*/
                    URL source = getClass().getResource("/");
                    if (source != null) {
                        String sourcePath = source.getFile();
                        StringBuilder sb = new StringBuilder(sourcePath);
                        // Everything from the first /src onward is cut off and %20 turned back
                        // into spaces, so /work/my%20app/src/main/ becomes /work/my app, and the
                        // file is then looked for in /work/my app/img.
                        int start = sourcePath.indexOf("/src");
                        int end = sb.length();
                        if (start != -1) {
                            sb.delete(start, end);
                            String path = sb.toString().replace("%20", " ");
                            pictureFile = new File(path+"/img/"+pictureFile.getName());
                        }
                    }
                }
            }
            // The stream is closed on every path, a read error included.
            try (InputStream inputStream = new FileInputStream(pictureFile)) {
                // A Java array cannot hold more than Integer.MAX_VALUE bytes, so the length is
                // checked before the buffer is allocated.
                long fileLength = pictureFile.length();
                if (fileLength > Integer.MAX_VALUE) {
                    throw new IOException("The file is too large. Will not be possible store it.");
                }
                byte[] buf = new byte[(int) fileLength];
                int len = 0;
                int offset = 0;
                // A read may return only part of the file, so each read goes on from where the
                // last one stopped.
                do {
                    len = inputStream.read(buf, offset, buf.length - offset);
                    offset += len;
                } while (len > 0);
                return buf;
            }
        } catch (IOException ex) {
            // Any failure, a file still missing after both fallbacks included, is printed and
            // reported as null.
            System.err.println(ex.getMessage());
            return null;
        }
    }
}
