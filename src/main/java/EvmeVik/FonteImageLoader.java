package EvmeVik;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/// Esta classe carrega a imagem que acumula os sprites
/// dos caracteres da fonte a partir de um caminho de ficheiro.

public class FonteImageLoader {

    /**
     * A relative path resolves against the working directory. ImageIO.read returns null when no
     * reader recognises the format, and that is reported as an IOException too.
     */
    public BufferedImage loadImage(String caminho) throws IOException {

        BufferedImage img = ImageIO.read(new File(caminho));
        if (img == null) throw new IOException("Formato de imagem não reconhecido.");
        return img;
    }
}
