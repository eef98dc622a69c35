package EvmeVik;

import java.awt.image.BufferedImage;

/// Esta classe recorta, da imagem que acumula os sprites,
/// o sprite de cada caractere da fonte.

public class FonteSpliter {

    private BufferedImage spriteSheet;

    public FonteSpliter(BufferedImage ss) {

        this.spriteSheet = ss;
    }

    /**
     * Devolve o rectângulo da imagem da fonte com canto superior esquerdo em (x, y).
     */
    public BufferedImage grabSprite(int x, int y, int largura, int altura) {

        return spriteSheet.getSubimage(x, y, largura, altura);
    }
}
