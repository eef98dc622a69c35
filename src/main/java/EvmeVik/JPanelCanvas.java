package EvmeVik;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JPanelCanvas extends JPanel
{
 // Zoom de Largura e Altura
 public int zoomLar=1, zoomAlt=1;
 /**
  * Indexed by text position; rebuilt by criarKerning at the start of every paint.
  */
 public int carLAR[], carALT[], posTVcomKerning[];
 public int ponKerning_linh[], ponKerning_indice[], ponKerning_valor[];
 public int desenhar_contorno, pos_V, pos_H, qnt_H, qnt_V;
 // 1 depois de mostrado o erro de leitura da imagem da fonte, para não o repetir a cada pintura.
 public int erro_de_leitura;
 public Color corRGBqr;
 
 
/**
 * Every repaint recomputes the layout and reads the font image from disk again.
 */
@Override
    public void paint(Graphics g){
     criarKerning();   
    // Limpa todo o Canvas a partir
    // do super objecto Swing:
    super.paintComponent(g);    
    Graphics2D g2d = (Graphics2D) g;    
    
    // Contadores dos carac...
    int CntPos=0, CntCar=0;
    // Transformação que o Swing entrega (lugar do canvas e escala do ecrã), base do zoom.
    AffineTransform original = g2d.getTransform();
    
   BufferedImage spriteSheet = null;

   FonteImageLoader loader = new FonteImageLoader();
   try {
   
       // Carrega a imagem da fonte
       spriteSheet = loader.loadImage(JanelasCanvasInicio.FFIMG);
   }
    catch(IOException e) {
    // Sem a imagem nada se desenha, e o erro só se mostra uma vez neste canvas, depois da
    // pintura, para que o diálogo se possa pintar.
    if(erro_de_leitura == 0)
    {
    erro_de_leitura = 1;
    Toolkit.getDefaultToolkit().beep();
    System.out.println("Erro de leitura da imagem de fonte:\n"+JanelasCanvasInicio.FFIMG+"\n\n"+e);
    SwingUtilities.invokeLater(new Runnable()
    {
     public void run()
     {
    JOptionPane.showMessageDialog(null, "Erro de leitura da imagem de fonte:\n"
    +JanelasCanvasInicio.FFIMG+"\n\n", JanelasCanvasInicio.nome_da_janela, JOptionPane.PLAIN_MESSAGE);
     }
    });
    }
    return;
    }

       
    // Objecto que recorta os sprites da imagem da fonte
       FonteSpliter ss = new FonteSpliter(spriteSheet);
       
    // Corre todos os carac. na TS
    for(CntPos=0; CntPos < JanelasCanvasInicio.TCARS; CntPos++)
    {
    // CntCar is reset to 0 after every character, so each lookup scans carsF from the start; when
    // nothing matches it wraps to 0 and the check below fails.
    while(JanelasCanvasInicio.carsF[CntCar] != JanelasCanvasInicio.carsT[CntPos])
    {           
     CntCar++;
           
     if(CntCar == JanelasCanvasInicio.carsF.length)
     {
      CntCar = 0;
      break;
     } 
    } // Fim while
           
    // Se o caractere do texto existe na fonte, desenha o seu sprite;
    // caso contrário é substituído por um espaço.
        
    if(JanelasCanvasInicio.carsF[CntCar] == JanelasCanvasInicio.carsT[CntPos])   
    {
      // Aqui muda-se o tamanho dos sprites
      AffineTransform zoom = new AffineTransform(original);
      // The zoom is put on top of the original transform, so positions and sizes below are in
      // unzoomed pixels: with zoomLar 2 a sprite at x 10 lands at x 20.
      zoom.scale(zoomLar, zoomAlt);              
      g2d.setTransform(zoom);   
     // Inspecciona o caractere espaço
     if(JanelasCanvasInicio.carsF[CntCar] == ' ' &&
     JanelasCanvasInicio.caractere_espaco.equals("sce"))
     { 
       // The space sprite is not drawn, but its width is still counted in posTVcomKerning, so the
       // gap stays.
       CntCar = 0; // Anula o ultimo CntCar.
     }       
     else
     {
     // The sprite is cut at the font entry's position and sized by carLAR and carALT, which carLar
     // and carAlt took from the same entry.
     g2d.drawImage(  ss.grabSprite(JanelasCanvasInicio.posGV[CntCar],
     JanelasCanvasInicio.posGH[CntCar],carLAR[CntPos],carALT[CntPos]), 
    // Avança pela largura acumulada dos caracteres
    posTVcomKerning[CntPos]+JFrameCanvas.qntH,
    JanelasCanvasInicio.posTH[CntPos]+JFrameCanvas.qntV,carLAR[CntPos], 
    carALT[CntPos], null);

     CntCar = 0; // Anula o ultimo CntCar.
     }
    } // Fim do If de Checagem...
    else
    {
     // Muda o elemento para espaço se for desconhecido
     JanelasCanvasInicio.carsT[CntPos] = ' ';
     // carsT is changed in place, so the unknown character is gone for every later paint.
     CntCar = 0;
    }
   } // Fim do for da TS
    
  // Desenha um rectângulo de contorno para visualização
  // da posição seleccionada
  if(desenhar_contorno == 1)
  {  
      g2d.setColor(corRGBqr);
      // drawRect covers qnt_H + 1 by qnt_V + 1 pixels and is scaled by the last zoom transform
      // set, if any.
      g2d.drawRect(pos_H,pos_V,qnt_H,qnt_V);
  }
 } // Fim do paint()
    
 /**
  * Builds per-character widths, heights and x positions. Assumes TCARS equals carsT.length, since
  * carLAR[c-1] is read for each c below carsT.length.
  */
 public void criarKerning()
{
    carLAR = new int[JanelasCanvasInicio.TCARS];
    for(int c=0; c < carLAR.length; c++)
    carLAR[c] = carLar(JanelasCanvasInicio.carsT[c]);

    carALT = new int[JanelasCanvasInicio.TCARS];
    for(int c=0; c < carALT.length; c++)
    carALT[c] = carAlt(JanelasCanvasInicio.carsT[c]);

    int temp=0;
    posTVcomKerning = new int[JanelasCanvasInicio.carsT.length + 1];
    int linha = 0;
    ponKerning_linh = new int[JanelasCanvasInicio.carsT.length + 1];
    ponKerning_indice = new int[JanelasCanvasInicio.carsT.length + 1];
    ponKerning_valor = new int[JanelasCanvasInicio.carsT.length + 1];

       // GERA KERNING CONFORME ALINHAMENTO DO TEXTO SELECCIONADO
       posTVcomKerning[0] = 0;
       ponKerning_linh[0] = 0;
       ponKerning_indice[0] = 0;
       ponKerning_valor[0] = 0;

    // Index 0 always starts at x 0, so the scan begins at 1. Example: a line of widths 5, 7, 3
    // gets positions 0, 5, 12.
    for(int c=1; c < JanelasCanvasInicio.carsT.length; c++)
    {
    // Posição 0 marca o início de uma nova linha
    if(JanelasCanvasInicio.posTV[c] == 0){
    posTVcomKerning[c] = 0; temp = 0; linha++;
    ponKerning_linh[c] = linha;
    ponKerning_indice[c] = c;
    ponKerning_valor[c] = 0;
    }
    else{
    temp = temp + carLAR[c-1]; // Pos do caractere anterior no seu ALINHAMENTO.
    ponKerning_linh[c] = linha;
    ponKerning_indice[c] = c;
    posTVcomKerning[c] = temp;
    ponKerning_valor[c] = temp;
    } // Fim do else
    } // Fim do for de kerning
}
    
 // Acha a correspondencia de largura do carc. da Tf
 public int carLar(char car)
   {
    // Linear search in carsF; a character not found takes the width of the first space in carsF,
    // so carsF must contain ' ' or the loop below runs past the end.
    int travao=0, contador =0;
    while((car != JanelasCanvasInicio.carsF[contador]) && (travao==0))
    {
    contador++;
    if(contador == JanelasCanvasInicio.carsF.length)
    {
    contador = 0;
    travao = 1;
    break;
    }
    }
    if((car != JanelasCanvasInicio.carsF[contador]) && (travao==1))
    {
      for(;(' ' != JanelasCanvasInicio.carsF[contador]); contador++);
       return JanelasCanvasInicio.carFlar[contador];
    }
    else
    return JanelasCanvasInicio.carFlar[contador];
    }

 // Acha a correspondencia de altura do carc. da Tf
 public int carAlt(char car)
 {
   // Same lookup as carLar, reading heights from carFalt.
   int travao=0, contador =0;
   while((car != JanelasCanvasInicio.carsF[contador]) && (travao==0))
   {
     contador++;
     if(contador == JanelasCanvasInicio.carsF.length)
     {
       contador = 0;
       travao = 1;
       break;
     }
   }
     if((car != JanelasCanvasInicio.carsF[contador]) && (travao==1))
     {
       for(;(' ' != JanelasCanvasInicio.carsF[contador]); contador++);
       return JanelasCanvasInicio.carFalt[contador];
     }
     else
     return JanelasCanvasInicio.carFalt[contador];
 }
} // Fim de classe
