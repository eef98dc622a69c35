/*
 * Shows a canvas of glyph blocks in a fixed-size window. The user can zoom it, grow or shrink it
 * by whole blocks, move the window, select a pixel or a glyph block by clicking, and export the
 * painted canvas as an image file. The current canvas size lives in the static
 * JanelasCanvasInicio.IILARc and IIALTc. Each size change writes them, and the frame and canvas
 * resize listeners then snap the canvas to them and the frame to them plus difL and difA. Menus,
 * popups, keys and the wheel all call the same seta* methods, while export runs codificacao, then
 * a save dialog, then one SalvarImagem* method.
 */
package EvmeVik;

import Interface.Inicio;
import Interface.InterfacePrincipal;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/**
 * Frame whose fields carry the last selection from one click to the next: a valid click overwrites
 * them, an invalid click restores them, and the desenhadoOuNao flags record whether that selection
 * is still outlined. The canvas's zoomLar and zoomAlt are used as whole-number scale factors;
 * every decrease here stops at 1, and every zoom shown to the user is the factor minus one.
 */
public class JFrameCanvas extends JFrame
{
    //variaveis:
    public static int IILARclocal=JanelasCanvasInicio.IILARc,IIALTclocal=JanelasCanvasInicio.IIALTc;
    /**
     * difL and difA are the frame's width and height minus the canvas's, measured on each frame
     * resize and added back whenever the frame is sized from the canvas. telaX and telaY are the
     * screen point of the last tool click, read by the Robot. posPxl_* hold the clicked pixel in
     * unzoomed image units, posBlc_* the top-left of the glyph block holding it, and
     * bloco_clicado_car_alt/lar that glyph's height and width from the canvas tables.
     */
    public int difL,difA,telaX,telaY,posPxl_Hc,posPxl_Vc,posBlc_Hc,posBlc_Vc,bloco_clicado_car_alt,bloco_clicado_car_lar;
    /**
     * Glyph under the last valid click, taken from JanelasCanvasInicio.carsT at the same index
     * used for the size tables; it is also the key searched for in carsF_lin and carsF_col.
     */
    public char bloco_clicado_car;
    /**
     * ferramenta_selecionada holds "" for no tool, or exactly "menu_ferramentas_pixel" or
     * "menu_ferramentas_bloco", which mouseClicked compares against. bloco_clicado_lin and
     * bloco_clicado_col are 1-based table positions as text, left "" when the glyph has no table
     * entry. imagem_de_saida holds the chosen save path or one of the markers "cancelado" and
     * "fich_invalido"; cod_tipo holds the label of the encoding picked in codificacao.
     */
    public String ferramenta_selecionada="",bloco_clicado_lin,bloco_clicado_col,imagem_de_saida,cod_tipo;
    /**
     * Colour read from the screen at the last valid click; it is null until such a read succeeds
     * and is set back to null by the menu close. The pixel detail popup and
     * actualizarBarraDeEstadoPixel read its channels directly, so they expect a click to have
     * filled it.
     */
    public Color corRGB;
    /**
     * Target image built by codificacao at the canvas's size in the chosen pixel type, then
     * painted and written by one SalvarImagem* method; each export replaces it with a new image.
     */
    public BufferedImage img;

    //controladores:
    public int desenhadoOuNao_p=0,desenhadoOuNao_b=0;

    //objectos:
    public Inicio InicioOBJ=new Inicio();
    /**
     * Used here only for its save-file dialog, abrirFich, in the five export handlers.
     */
    public InterfacePrincipal IntefacePrincipalOBJ=new InterfacePrincipal();
    /**
     * AWT menu bar installed with setMenuBar near the end of the constructor, after all its menus
     * and listeners are attached.
     */
    public MenuBar barra_de_menu=new MenuBar();
    /**
     * Three right-click menus for the canvas: the general one is installed at start and by
     * limparImagem, and mouseClicked swaps in the pixel or block one whenever it outlines a
     * selection of that kind.
     */
    public JPopupMenu menu_popup_geral=new JPopupMenu(),menu_popup_pixel=new JPopupMenu(),menu_popup_bloco=new JPopupMenu();
    /**
     * Status line at the bottom of the frame; actualizarBarraDeEstado and its Pixel and Bloco
     * variants each overwrite its whole text.
     */
    public JLabel barraEstado=new JLabel();
    /**
     * Drawing surface. This class writes its zoom factors, its outline switch desenhar_contorno
     * and the outline box pos_V, pos_H, qnt_V, qnt_H, and reads its glyph tables when locating a
     * click.
     */
    public JPanelCanvas canvas=new JPanelCanvas();

    //barras de deslocamento:
    public Scrollbar barraH=new Scrollbar(Scrollbar.HORIZONTAL),barraV=new Scrollbar(Scrollbar.VERTICAL);
    public static  int qntH,qntV;

    //construtor:
    public JFrameCanvas()
    {
        // Each popup gets its own item objects because a Swing component has one parent: adding
        // the same JMenuItem to a second popup would take it out of the first.
        JMenuItem menu_popup_geral_detalhes_da_imagem_g=new JMenuItem("Detalhe da Imagem");
        JMenuItem menu_popup_geral_actualizar_a_imagem_g=new JMenuItem("Actualizar a Imagem  [F5]");
        JMenuItem menu_popup_geral_limpar_a_imagem_g=new JMenuItem("Limpar a Imagem  [F6]");
        JMenuItem menu_popup_geral_repor_dimensoes_g=new JMenuItem("Repor Dimensões");
        JMenuItem menu_popup_geral_repor_zoom_g=new JMenuItem("Repor Zoom");

        this.menu_popup_geral.add(menu_popup_geral_detalhes_da_imagem_g);
        this.menu_popup_geral.addSeparator();
        this.menu_popup_geral.add(menu_popup_geral_actualizar_a_imagem_g);
        this.menu_popup_geral.add(menu_popup_geral_limpar_a_imagem_g);
        this.menu_popup_geral.addSeparator();
        this.menu_popup_geral.add(menu_popup_geral_repor_dimensoes_g);
        this.menu_popup_geral.add(menu_popup_geral_repor_zoom_g);

        // The pixel popup repeats the general entries under its own "Detalhe do Píxel" entry, so
        // swapping popups keeps the general actions at hand.
        JMenuItem menu_popup_pixel_detalhe=new JMenuItem("Detalhe do Píxel");
        JMenuItem menu_popup_geral_detalhes_da_imagem_p=new JMenuItem("Detalhe da Imagem");
        JMenuItem menu_popup_geral_actualizar_a_imagem_p=new JMenuItem("Actualizar a Imagem  [F5]");
        JMenuItem menu_popup_geral_limpar_a_imagem_p=new JMenuItem("Limpar a Imagem  [F6]");
        JMenuItem menu_popup_geral_repor_dimensoes_p=new JMenuItem("Repor Dimensões");
        JMenuItem menu_popup_geral_repor_zoom_p=new JMenuItem("Repor Zoom");

        this.menu_popup_pixel.add(menu_popup_pixel_detalhe);
        this.menu_popup_pixel.addSeparator();
        this.menu_popup_pixel.add(menu_popup_geral_detalhes_da_imagem_p);
        this.menu_popup_pixel.addSeparator();
        this.menu_popup_pixel.add(menu_popup_geral_actualizar_a_imagem_p);
        this.menu_popup_pixel.add(menu_popup_geral_limpar_a_imagem_p);
        this.menu_popup_pixel.addSeparator();
        this.menu_popup_pixel.add(menu_popup_geral_repor_dimensoes_p);
        this.menu_popup_pixel.add(menu_popup_geral_repor_zoom_p);

        // Same layout for the block popup, headed by "Detalhe do Bloco".
        JMenuItem menu_popup_bloco_detalhe=new JMenuItem("Detalhe do Bloco");
        JMenuItem menu_popup_geral_detalhes_da_imagem_b=new JMenuItem("Detalhe da Imagem");
        JMenuItem menu_popup_geral_actualizar_a_imagem_b=new JMenuItem("Actualizar a Imagem  [F5]");
        JMenuItem menu_popup_geral_limpar_a_imagem_b=new JMenuItem("Limpar a Imagem  [F6]");
        JMenuItem menu_popup_geral_repor_dimensoes_b=new JMenuItem("Repor Dimensões");
        JMenuItem menu_popup_geral_repor_zoom_b=new JMenuItem("Repor Zoom");

        this.menu_popup_bloco.add(menu_popup_bloco_detalhe);
        this.menu_popup_bloco.addSeparator();
        this.menu_popup_bloco.add(menu_popup_geral_detalhes_da_imagem_b);
        this.menu_popup_bloco.addSeparator();
        this.menu_popup_bloco.add(menu_popup_geral_actualizar_a_imagem_b);
        this.menu_popup_bloco.add(menu_popup_geral_limpar_a_imagem_b);
        this.menu_popup_bloco.addSeparator();
        this.menu_popup_bloco.add(menu_popup_geral_repor_dimensoes_b);
        this.menu_popup_bloco.add(menu_popup_geral_repor_zoom_b);

        //grupo do menu popup geral:
        menu_popup_geral_detalhes_da_imagem_g.addActionListener(new ActionListener()
        {
            // The g, p and b copies of each general entry run the same code, so a change to one of
            // these handlers must be made in all three popups and in the matching menu-bar
            // handler.
            public void actionPerformed(ActionEvent e)
            {
                detalhesImagem();
            }
        });
        menu_popup_geral_actualizar_a_imagem_g.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                repaint();
            }
        });
        menu_popup_geral_limpar_a_imagem_g.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                limparImagem();
            }
        });
        menu_popup_geral_repor_dimensoes_g.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Runs only when the size differs from the base size IILARclocal x IIALTclocal.
                // The canvas is set to the base size and the shared IILARc and IIALTc are updated
                // too, because the canvas resize listener snaps the canvas to those shared values
                // and would otherwise undo the reset when its event arrives. zoomLar and zoomAlt
                // are left as they are.
                if(JanelasCanvasInicio.IILARc!=IILARclocal || JanelasCanvasInicio.IIALTc!=IIALTclocal)
                {
                    canvas.setSize(IILARclocal,IIALTclocal);
                    setSize((int)getSize().getWidth(),(int)getSize().getHeight());
                    JanelasCanvasInicio.IILARc=IILARclocal;
                    JanelasCanvasInicio.IIALTc=IIALTclocal;
                    actualizarBarraDeEstado();
                }

                // Runs on every call, so even with no size change the frame is resized to canvas
                // size plus difL and difA and the status line is rewritten.
                setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
                canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
                actualizarBarraDeEstado();
            }
        });
        // Each pass lowers both factors by one where they are above 1, resizing the window each
        // time. With zoomLar 3 and zoomAlt 2 the first pass gives 2 and 1 and the second gives 1
        // and 1, which ends the loop.
        menu_popup_geral_repor_zoom_g.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                //repor o zoom original:
                while(canvas.zoomAlt>1 || canvas.zoomLar>1)
                {
                    setaEsqZoom();
                    setaCimaZoom();
                }
            }
        });

        //grupo do menu popup pixel:
        menu_popup_pixel_detalhe.addActionListener(new ActionListener()
        {
            // Builds a dialog for the colour picked at the last valid click: a text field painted
            // in that colour with its ARGB values as selectable text, then the channel values and
            // the glyph with its table row and column.
            public void actionPerformed(ActionEvent e)
            {
                repaint();

                // Enabled but not editable, so the user can select and copy the value but not
                // change it; the text cursor signals that.
                JTextField Tf_cor=new JTextField();
                Tf_cor.setEnabled(true);
                Tf_cor.setEditable(false);
                Tf_cor.setCursor(new Cursor(Cursor.TEXT_CURSOR));
                Tf_cor.setPreferredSize(new Dimension(20,20));
                Tf_cor.setBackground(corRGB);

                // White text is used only when red, green and blue are all below 100, so it stays
                // readable on a dark swatch: 40, 90, 20 gives white, while 40, 150, 20 gives
                // black.
                if(corRGB.getRed()<100 && corRGB.getGreen()<100 && corRGB.getBlue()<100)
                {
                    Tf_cor.setForeground(Color.WHITE);
                }
                else
                {
                    Tf_cor.setForeground(Color.BLACK);
                }

                Tf_cor.setText(corRGB.getAlpha()+", "+corRGB.getRed()+", "+corRGB.getGreen()+", "+corRGB.getBlue());

                // The third element is one string; JOptionPane breaks it at each \n, so every
                // channel and the glyph line get their own row under the swatch.
                Object[] objectos={"Píxel Selecionado:",Tf_cor,
                        "(CTRL+C - CTRL+V)\n\nCor:\nAlpha: "+corRGB.getAlpha()+"\nR: "+corRGB.getRed()+"\nG: "+corRGB.getGreen()+"\nB: "+corRGB.getBlue()+"\n\nCaractere: \""+bloco_clicado_car+"\" ("+bloco_clicado_lin+"x"+bloco_clicado_col+")"+"\n\n\n"};
                // createDialog returns a modal dialog, so setVisible blocks here and the repaint
                // below runs only after the user closes it.
                JOptionPane jpainelPersonalizado=new JOptionPane(objectos,JOptionPane.PLAIN_MESSAGE);
                jpainelPersonalizado.createDialog(null,"Detalhe do Píxel...").setVisible(true);

                repaint();
            }
        });
        menu_popup_geral_detalhes_da_imagem_p.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                detalhesImagem();
            }
        });
        menu_popup_geral_actualizar_a_imagem_p.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                repaint();
            }
        });
        menu_popup_geral_limpar_a_imagem_p.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                limparImagem();
            }
        });
        menu_popup_geral_repor_dimensoes_p.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if(JanelasCanvasInicio.IILARc!=IILARclocal || JanelasCanvasInicio.IIALTc!=IIALTclocal)
                {
                    canvas.setSize(IILARclocal,IIALTclocal);
                    setSize((int)getSize().getWidth(),(int)getSize().getHeight());
                    JanelasCanvasInicio.IILARc=IILARclocal;
                    JanelasCanvasInicio.IIALTc=IIALTclocal;
                    actualizarBarraDeEstado();
                }

                setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
                canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
                actualizarBarraDeEstado();
            }
        });
        menu_popup_geral_repor_zoom_p.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                //repor o zoom original:
                while(canvas.zoomAlt>1 || canvas.zoomLar>1)
                {
                    setaEsqZoom();
                    setaCimaZoom();
                }
            }
        });

        //grupo do menu popup bloco:
        menu_popup_bloco_detalhe.addActionListener(new ActionListener()
        {
            // Shows the last valid block selection from the bloco_clicado_* fields, which an
            // invalid click leaves unchanged.
            public void actionPerformed(ActionEvent e)
            {
                repaint();

                // Zoom is printed as factor minus one, so an unzoomed canvas reads 0 and a factor
                // of 3 reads 2. Width and height are the glyph's own pixel size from the canvas
                // tables, not scaled by zoom.
                String mensagem="\nCaractere Selecionado: \""+bloco_clicado_car+"\"\n\nPosicionamento na Tabela de Caracteres:\nLinha: "+bloco_clicado_lin+"\nColuna: "+bloco_clicado_col+"\n\nDimensões:\nLargura: "+bloco_clicado_car_lar+" (pxl)\nAltura: "+bloco_clicado_car_alt+" (pxl)\n\nZoom:\nAltura: "+(canvas.zoomAlt-1)+"\nLargura: "+(canvas.zoomLar-1)+"\n\n";
                JOptionPane jpainelPersonalizado=new JOptionPane(mensagem,JOptionPane.PLAIN_MESSAGE);
                jpainelPersonalizado.createDialog(null,"Detalhe do Bloco...").setVisible(true);

                repaint();
            }
        });
        menu_popup_geral_detalhes_da_imagem_b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                detalhesImagem();
            }
        });
        menu_popup_geral_actualizar_a_imagem_b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                repaint();
            }
        });
        menu_popup_geral_limpar_a_imagem_b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                limparImagem();
            }
        });
        menu_popup_geral_repor_dimensoes_b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if(JanelasCanvasInicio.IILARc!=IILARclocal || JanelasCanvasInicio.IIALTc!=IIALTclocal)
                {
                    canvas.setSize(IILARclocal,IIALTclocal);
                    setSize((int)getSize().getWidth(),(int)getSize().getHeight());
                    JanelasCanvasInicio.IILARc=IILARclocal;
                    JanelasCanvasInicio.IIALTc=IIALTclocal;
                    actualizarBarraDeEstado();
                }

                setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
                canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
                actualizarBarraDeEstado();
            }
        });
        menu_popup_geral_repor_zoom_b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                //repor o zoom original:
                while(canvas.zoomAlt>1 || canvas.zoomLar>1)
                {
                    setaEsqZoom();
                    setaCimaZoom();
                }
            }
        });

        //grupo da area de desenho:
        canvas.addComponentListener(new ComponentListener()
        {
            // After any change in canvas size the canvas is forced back to the shared IILARc x
            // IIALTc and the frame to that plus difL and difA, so a new size survives only if
            // those shared fields were updated first.
            public void componentResized(ComponentEvent e)
            {
                setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
                canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
                actualizarBarraDeEstado();
                repaint();
            }

            public void componentMoved(ComponentEvent e)
            {
                repaint();
            }

            public void componentShown(ComponentEvent e)
            {
                repaint();
            }

            public void componentHidden(ComponentEvent e)
            {
                repaint();
            }
        });
        // Click handling has two paths: a left click with a tool selected locates and outlines a
        // new selection, and a click of any button with no tool re-shows the last remembered
        // selection.
        canvas.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                repaint();
            }

            public void mouseExited(MouseEvent e)
            {
                repaint();
            }

            public void mouseClicked(MouseEvent e)
            {
                // Cursors are compared by their string form; the tool branch further down acts
                // only while the canvas cursor is crosshair or move, and both tool handlers set
                // crosshair.
                String cursorA=canvas.getCursor().toString(),cursorB=new Cursor(Cursor.CROSSHAIR_CURSOR).toString(),cursorC=new Cursor(Cursor.MOVE_CURSOR).toString();

                // Other buttons skip selection. Every field the click may overwrite is copied
                // first, so an invalid click can put the previous selection back.
                if(e.getButton()==MouseEvent.BUTTON1 && !ferramenta_selecionada.equals(""))
                {
                    //centraliza os dados e guarda uma copia:
                    int posPxl_Hc_tmp=posPxl_Hc,posPxl_Vc_tmp=posPxl_Vc,posBlc_Vc_tmp=posBlc_Vc,posBlc_Hc_tmp=posBlc_Hc,bloco_clicado_car_alt_tmp=bloco_clicado_car_alt,bloco_clicado_car_lar_tmp=bloco_clicado_car_lar;
                    char bloco_clicado_car_tmp=bloco_clicado_car;
                    String bloco_clicado_lin_tmp=bloco_clicado_lin,bloco_clicado_col_tmp=bloco_clicado_col;
                    Color corRGB_tmp=corRGB;

                    // Screen coordinates are kept because the Robot below reads the colour from
                    // the screen, not from the image.
                    telaX=e.getXOnScreen();
                    telaY=e.getYOnScreen();

                    //calcula o píxel clicado:
                    posPxl_Hc=e.getX()/canvas.zoomLar;
                    // Division by the zoom factor maps canvas pixels to image pixels: with zoomLar
                    // 3 a click at x 10 gives posPxl_Hc 3, and with zoomAlt 2 a click at y 39
                    // gives posPxl_Vc 19.
                    posPxl_Vc=e.getY()/canvas.zoomAlt;

                    //calcula a posição corrente do bloco:
                    int posBlc_Vc_t=0,linha=0;
                    // Steps down one block height per pass until passing the pixel. With FBALT 8
                    // and posPxl_Vc 19 the loop ends with posBlc_Vc_t 24 and linha 3, which the
                    // two lines below turn into a row top of 16 and a 0-based row of 2.
                    while(posPxl_Vc>=posBlc_Vc_t)
                    {
                        posBlc_Vc_t=posBlc_Vc_t+JanelasCanvasInicio.FBALT;
                        linha++;
                    }
                    // Undo the last step, since the loop stops one row past the clicked one.
                    posBlc_Vc=posBlc_Vc_t-JanelasCanvasInicio.FBALT;
                    linha=linha-1;

                    //calcula coluna corrente:
                    int indice=0,h=0;
                    // Finds the glyph under the click within row linha. Each entry h has its row
                    // in ponKerning_linh and its horizontal start in ponKerning_valor. A row's
                    // entries must be contiguous and in increasing start order, because the inner
                    // scan stops at the first entry that starts right of the click or belongs to
                    // another row, or after the last character of carsT. indice ends on the last
                    // entry starting at or before the click, and stays 0 when the row has no
                    // entry. The outer bound is posTVcomKerning.length, so the ponKerning arrays
                    // need at least that many entries.
                    for(h=0;h<canvas.posTVcomKerning.length;h++)
                    {
                        if(linha==canvas.ponKerning_linh[h])
                        {
                            posBlc_Hc=canvas.ponKerning_linh[h];

                            while(h<JanelasCanvasInicio.carsT.length && posPxl_Hc>=canvas.ponKerning_valor[h] && linha==canvas.ponKerning_linh[h])
                            {
                                posBlc_Hc=canvas.ponKerning_valor[h];
                                indice=h;
                                h++;
                            }

                            // Set to the bound so the outer for stops after the first row that
                            // matched.
                            h=canvas.posTVcomKerning.length;
                        }
                    }

                    //valida a posição de clique:
                    if((posPxl_Vc<posBlc_Vc+canvas.carALT[indice] && posPxl_Hc<posBlc_Hc+canvas.carLAR[indice]) && posPxl_Vc<=JanelasCanvasInicio.IIALTf && posPxl_Hc<=JanelasCanvasInicio.IILARf)
                    {
                        //caractere clicado é válido:
                        canvas.desenhar_contorno=1;
                        // The click lies inside the glyph's own height and width from its block
                        // origin and inside IIALTf x IILARf, so this glyph and its size become the
                        // new selection. lin and col are cleared first, so a glyph missing from
                        // the tables shows empty positions rather than the previous ones.
                        bloco_clicado_car=JanelasCanvasInicio.carsT[indice];
                        bloco_clicado_car_alt=canvas.carALT[indice];
                        bloco_clicado_car_lar=canvas.carLAR[indice];
                        bloco_clicado_lin="";
                        bloco_clicado_col="";

                        // Each carsF_lin entry is read as "key:value" split on the colon, and the
                        // first whose key equals the glyph gives the row as value plus one: "A:0"
                        // yields "1". Setting l to the bound ends the search at that first match.
                        // The loop runs to carsF.length, so carsF_lin needs at least that many
                        // entries, each holding a colon.
                        String[] templc=new String[2];
                        String templ="",tempc="";
                        for(int l=0;l<JanelasCanvasInicio.carsF.length;l++)
                        {
                            templc=JanelasCanvasInicio.carsF_lin[l].split(":");
                            templ=templc[0];
                            tempc=templc[1];

                            if(templ.equals(String.valueOf(bloco_clicado_car)))
                            {
                                bloco_clicado_lin=String.valueOf(Integer.parseInt(tempc)+1);
                                l=JanelasCanvasInicio.carsF.length;
                            }
                        }

                        // Same search over carsF_col, giving the 1-based column.
                        for(int l=0;l<JanelasCanvasInicio.carsF.length;l++)
                        {
                            templc=JanelasCanvasInicio.carsF_col[l].split(":");
                            templ=templc[0];
                            tempc=templc[1];

                            if(templ.equals(String.valueOf(bloco_clicado_car)))
                            {
                                bloco_clicado_col=String.valueOf(Integer.parseInt(tempc)+1);
                                l=JanelasCanvasInicio.carsF.length;
                            }
                        }

                        repaint();

                        //pega na cor clicada (display.inteiro):
                        try
                        {
                            // A new Robot reads the displayed colour at the click point, so the
                            // value is whatever is on screen there at that moment. If the Robot
                            // cannot be created the error is printed and corRGB keeps its previous
                            // value.
                            Robot robot=new Robot();
                            corRGB=robot.getPixelColor(telaX,telaY);
                        }
                        catch(AWTException erro)
                        {
                            System.out.println("Ocurreu um erro de recolha do valor do pixel selecionado:\n"+erro);
                        }
                    }
                    else
                    {
                        //caractere clicado é inválido:
                        canvas.desenhar_contorno=0;

                        //repôr os dados centralizados:
                        posPxl_Hc=posPxl_Hc_tmp;
                        // Restores the snapshot so the previous valid selection stays current and
                        // can be outlined again below.
                        posPxl_Vc=posPxl_Vc_tmp;
                        posBlc_Vc=posBlc_Vc_tmp;
                        posBlc_Hc=posBlc_Hc_tmp;
                        bloco_clicado_car=bloco_clicado_car_tmp;
                        bloco_clicado_car_alt=bloco_clicado_car_alt_tmp;
                        bloco_clicado_car_lar=bloco_clicado_car_lar_tmp;
                        bloco_clicado_lin=bloco_clicado_lin_tmp;
                        bloco_clicado_col=bloco_clicado_col_tmp;
                        corRGB=corRGB_tmp;
                    }

                    // Set to white after every left click made with a tool, whatever the outcome
                    // of the click.
                    canvas.corRGBqr=Color.WHITE;

                    // Both tool branches run in turn; the one not matching the current tool clears
                    // its own flag, so clicking with one tool forgets the other tool's remembered
                    // selection.
                    if(cursorA.equals(cursorB) || cursorA.equals(cursorC))
                    {
                        //ferramenta_selecionada == píxel:
                        if(ferramenta_selecionada.equals("menu_ferramentas_pixel"))
                        {
                            // A valid click outlines a 3 x 3 pixel box centred on the clicked
                            // pixel: column 5, row 7 gives a box starting at column 4, row 6.
                            if(canvas.desenhar_contorno==1)
                            {
                                canvas.pos_V=posPxl_Vc-1;
                                canvas.pos_H=posPxl_Hc-1;
                                canvas.qnt_V=3;
                                canvas.qnt_H=3;

                                actualizarBarraDeEstadoPixel();
                                canvas.setComponentPopupMenu(menu_popup_pixel);
                                desenhadoOuNao_p=1;
                            }
                            else
                            {
                                // After an invalid click with nothing outlined, only the status
                                // line is reset; otherwise the restored previous pixel is outlined
                                // again, so a stray click does not drop a live selection.
                                if(desenhadoOuNao_p==0)
                                {
                                    actualizarBarraDeEstado();
                                    canvas.desenhar_contorno=0;
                                    desenhadoOuNao_p=0;
                                }
                                else
                                {
                                    canvas.pos_V=posPxl_Vc-1;
                                    canvas.pos_H=posPxl_Hc-1;
                                    canvas.qnt_V=3;
                                    canvas.qnt_H=3;

                                    canvas.desenhar_contorno=1;
                                    actualizarBarraDeEstadoPixel();
                                    canvas.setComponentPopupMenu(menu_popup_pixel);
                                    desenhadoOuNao_p=1;
                                }
                            }
                        }
                        else
                        {
                            //ferramenta_selecionada == outra qq:
                            desenhadoOuNao_p=0;
                        }

                        //ferramenta_selecionada == bloco:
                        if(ferramenta_selecionada.equals("menu_ferramentas_bloco"))
                        {
                            // A valid click with the block tool outlines the whole glyph, from its
                            // block origin over its own height and width.
                            if(canvas.desenhar_contorno==1)
                            {
                                canvas.pos_V=posBlc_Vc;
                                canvas.pos_H=posBlc_Hc;
                                canvas.qnt_V=bloco_clicado_car_alt;
                                canvas.qnt_H=bloco_clicado_car_lar;

                                actualizarBarraDeEstadoBloco();
                                canvas.setComponentPopupMenu(menu_popup_bloco);
                                desenhadoOuNao_b=1;
                            }
                            else
                            {
                                // Same rule as the pixel tool: redraw the previous block if one
                                // was outlined, otherwise just reset the status line.
                                if(desenhadoOuNao_b==0)
                                {
                                    actualizarBarraDeEstado();
                                    canvas.desenhar_contorno=0;
                                    desenhadoOuNao_b=0;
                                }
                                else
                                {
                                    canvas.pos_V=posBlc_Vc;
                                    canvas.pos_H=posBlc_Hc;
                                    canvas.qnt_V=bloco_clicado_car_alt;
                                    canvas.qnt_H=bloco_clicado_car_lar;

                                    canvas.desenhar_contorno=1;
                                    actualizarBarraDeEstadoBloco();
                                    canvas.setComponentPopupMenu(menu_popup_bloco);
                                    desenhadoOuNao_b=1;
                                }
                            }
                        }
                        else
                        {
                            //ferramenta_selecionada == outra qq:
                            desenhadoOuNao_b=0;
                        }

                        repaint();
                    }

                    repaint();
                }//fim do clique com ferramenta selecionada:

                // With no tool, a click redraws whichever selection is still flagged. The block
                // part runs second, so if both flags were set its box, status text and popup are
                // the ones left.
                if(ferramenta_selecionada.equals(""))
                {
                    //ferramenta_selecionada == píxel:
                    if(desenhadoOuNao_p==0)
                    {
                        desenhadoOuNao_p=0;
                    }
                    else
                    {
                        canvas.pos_V=posPxl_Vc-1;
                        canvas.pos_H=posPxl_Hc-1;
                        canvas.qnt_V=3;
                        canvas.qnt_H=3;

                        canvas.desenhar_contorno=1;
                        actualizarBarraDeEstadoPixel();
                        canvas.setComponentPopupMenu(menu_popup_pixel);
                        desenhadoOuNao_p=1;
                    }

                    //ferramenta_selecionada == bloco:
                    if(desenhadoOuNao_b==0)
                    {
                        desenhadoOuNao_b=0;
                    }
                    else
                    {
                        canvas.pos_V=posBlc_Vc;
                        canvas.pos_H=posBlc_Hc;
                        canvas.qnt_V=bloco_clicado_car_alt;
                        canvas.qnt_H=bloco_clicado_car_lar;

                        canvas.desenhar_contorno=1;
                        actualizarBarraDeEstadoBloco();
                        canvas.setComponentPopupMenu(menu_popup_bloco);
                        desenhadoOuNao_b=1;
                    }

                    repaint();
                }

                repaint();
            }
        });

        //menu e seus submenus:
        Menu menu_inicio=new Menu("Inicio");
        // Labels name the shortcuts, but they are plain text; the bindings themselves live in the
        // frame's key and wheel listeners.
        MenuItem inicio_minimizar_j=new MenuItem("Minimizar Janela");
        MenuItem inicio_fechar_j=new MenuItem("Fechar Janela  [ESC]");
        MenuItem inicio_fechar_p=new MenuItem("Fechar Todo o Programa  [Ctrl + Alt + S]");
        menu_inicio.add(inicio_minimizar_j);
        menu_inicio.add(inicio_fechar_j);
        menu_inicio.addSeparator();
        menu_inicio.add(inicio_fechar_p);

        Menu menu_imagem=new Menu("Imagem");
        MenuItem imagem_detalhes=new MenuItem("Detalhes");
        MenuItem imagem_actualizar=new MenuItem("Actualizar  [F5]");
        MenuItem imagem_limpar=new MenuItem("Limpar  [F6]");
        // The five export entries run the same flow and differ only in the format passed to the
        // save dialog and the SalvarImagem* method they call.
        Menu menu_exportar=new Menu("Exportar");
        MenuItem imagem_extportar_bmp=new MenuItem("Formato - BMP");
        MenuItem imagem_extportar_png=new MenuItem("Formato - PNG");
        MenuItem imagem_extportar_gif=new MenuItem("Formato - GIF");
        MenuItem imagem_extportar_jpg=new MenuItem("Formato - JPG");
        MenuItem imagem_extportar_jpeg=new MenuItem("Formato - JPEG");
        menu_exportar.add(imagem_extportar_bmp);
        menu_exportar.add(imagem_extportar_png);
        menu_exportar.add(imagem_extportar_gif);
        menu_exportar.add(imagem_extportar_jpg);
        menu_exportar.add(imagem_extportar_jpeg);
        menu_imagem.add(imagem_detalhes);
        menu_imagem.addSeparator();
        menu_imagem.add(imagem_actualizar);
        menu_imagem.add(imagem_limpar);
        menu_imagem.addSeparator();
        menu_imagem.add(menu_exportar);

        // Resize entries add or remove one block at the current zoom per step.
        Menu menu_redimensionar=new Menu("Redimensionar");
        Menu menu_redimensionar_ambos=new Menu("Ambos");
        Menu menu_altura=new Menu("Altura");
        Menu menu_largura=new Menu("Largura");
        MenuItem menu_redimensionar_ambos_mais=new MenuItem("Aumentar um Bloco [Ctrl + Roda do Rato-Tráz]");
        MenuItem menu_redimensionar_ambos_menos=new MenuItem("Diminuir um Bloco [Ctrl + Roda do Rato-Frente]");
        MenuItem altura_mais_um_bloco=new MenuItem("Aumentar um Bloco [Ctrl + Baixo]");
        MenuItem altura_menos_um_bloco=new MenuItem("Diminuir um Bloco [Ctrl + Cima]");
        MenuItem largura_mais_um_bloco=new MenuItem("Aumentar um Bloco [Ctrl + Dir]");
        MenuItem largura_menos_um_bloco=new MenuItem("Diminuir um Bloco [Ctrl + Esq]");
        MenuItem menu_redimensionar_repor=new MenuItem("Repor");
        menu_redimensionar_ambos.add(menu_redimensionar_ambos_mais);
        menu_redimensionar_ambos.addSeparator();
        menu_redimensionar_ambos.add(menu_redimensionar_ambos_menos);
        menu_redimensionar.add(menu_redimensionar_ambos);
        menu_redimensionar.addSeparator();
        menu_altura.add(altura_mais_um_bloco);
        menu_altura.addSeparator();
        menu_altura.add(altura_menos_um_bloco);
        menu_redimensionar.add(menu_altura);
        menu_largura.add(largura_mais_um_bloco);
        menu_largura.addSeparator();
        menu_largura.add(largura_menos_um_bloco);
        menu_redimensionar.add(menu_largura);
        menu_redimensionar.addSeparator();
        menu_redimensionar.add(menu_redimensionar_repor);

        // Zoom entries change an integer scale factor by one per step.
        Menu menu_zoom=new Menu("Zoom");
        Menu menu_zoom_ambos=new Menu("Ambos");
        Menu menu_zoom_vertical=new Menu("Vertical");
        Menu menu_zoom_horizontal=new Menu("Horizontal");
        MenuItem menu_zoom_ambos_mais=new MenuItem("Aumentar  [Alt + Roda do Rato-Tráz]");
        MenuItem menu_zoom_ambos_menos=new MenuItem("Diminuir  [Alt + Roda do Rato-Frente]");
        MenuItem zoom_vertical_mais_um_bloco=new MenuItem("Aumentar  [Alt + Baixo]");
        MenuItem zoom_vertical_menos_um_bloco=new MenuItem("Diminuir  [Alt + Cima]");
        MenuItem zoom_horizontal_mais_um_bloco=new MenuItem("Aumentar  [Alt + Dir]");
        MenuItem zoom_horizontal_menos_um_bloco=new MenuItem("Diminuir  [Alt + Esq]");
        MenuItem menu_zoom_repor=new MenuItem("Repor");
        menu_zoom_ambos.add(menu_zoom_ambos_mais);
        menu_zoom_ambos.addSeparator();
        menu_zoom_ambos.add(menu_zoom_ambos_menos);
        menu_zoom.add(menu_zoom_ambos);
        menu_zoom.addSeparator();
        menu_zoom_vertical.add(zoom_vertical_mais_um_bloco);
        menu_zoom_vertical.addSeparator();
        menu_zoom_vertical.add(zoom_vertical_menos_um_bloco);
        menu_zoom.add(menu_zoom_vertical);
        menu_zoom_horizontal.add(zoom_horizontal_mais_um_bloco);
        menu_zoom_horizontal.addSeparator();
        menu_zoom_horizontal.add(zoom_horizontal_menos_um_bloco);
        menu_zoom.add(menu_zoom_horizontal);
        menu_zoom.addSeparator();
        menu_zoom.add(menu_zoom_repor);

        // These entries only set ferramenta_selecionada and the canvas cursor; the click handler
        // needs both to be set.
        Menu menu_ferramentas=new Menu("Ferramenta(s)");
        MenuItem menu_ferramentas_pixel=new MenuItem("Píxel  [F1]");
        MenuItem menu_ferramentas_bloco=new MenuItem("Bloco  [F2]");
        MenuItem menu_ferramentas_nenhuma=new MenuItem("Nenhuma  [F12]");
        menu_ferramentas.add(menu_ferramentas_pixel);
        menu_ferramentas.add(menu_ferramentas_bloco);
        menu_ferramentas.addSeparator();
        menu_ferramentas.add(menu_ferramentas_nenhuma);

        Menu menu_atalhos=new Menu("Atalhos");
        MenuItem atalhos=new MenuItem("Lista de Atalhos [a/A]");
        menu_atalhos.add(atalhos);

        Menu menu_sobre=new Menu("Sobre");
        MenuItem sobre_esta_versao=new MenuItem("Sobre esta versão");
        MenuItem sobre_java_recom=new MenuItem("Versão Java Recomendada");
        menu_sobre.add(sobre_esta_versao);
        menu_sobre.addSeparator();
        menu_sobre.add(sobre_java_recom);


        // Menus appear on the bar in the order they are added here.
        barra_de_menu.add(menu_inicio);
        barra_de_menu.add(menu_imagem);
        barra_de_menu.add(menu_redimensionar);
        barra_de_menu.add(menu_zoom);
        barra_de_menu.add(menu_ferramentas);
        barra_de_menu.add(menu_atalhos);
        barra_de_menu.add(menu_sobre);

        //grupo de escuta do menu:
        inicio_minimizar_j.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Only iconifies the frame; its size, zoom and selection are kept.
                setState(Frame.ICONIFIED);
            }
        });
        inicio_fechar_j.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The menu close clears the selection state before disposing. IILARclocal and
                // IIALTclocal are static and shared with the other windows of this class, so they
                // are kept. ESC and the title-bar close dispose without this reset.
                difL=difA=telaX=telaY=posPxl_Hc=posPxl_Vc=posBlc_Hc=posBlc_Vc=bloco_clicado_car_alt=bloco_clicado_car_lar=0;
                bloco_clicado_car=' ';
                corRGB=null;
                bloco_clicado_lin=bloco_clicado_col="";
                ferramenta_selecionada="";
                canvas.desenhar_contorno=0;

                // Disposes this frame only; the rest of the program keeps running.
                dispose();
            }
        });
        inicio_fechar_p.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Renames the yes and no buttons through UIManager, which changes them for every
                // option pane shown afterwards in the program, not just this one. Only an explicit
                // yes exits; no or closing the dialog leaves everything running.
                Toolkit.getDefaultToolkit().beep();
                UIManager.put("OptionPane.yesButtonText","Sim");
                UIManager.put("OptionPane.noButtonText","Não");
                int resp= JOptionPane.showConfirmDialog(null,"Atensão!!!\nEstá prestes a encerrar todo programa.\n\nPretende continuar?\n\n","A Encerrar o programa...",JOptionPane.YES_NO_OPTION);
                if(resp==JOptionPane.YES_OPTION)
                {
                    System.exit(0);
                }
            }
        });

        imagem_detalhes.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                repaint();

                // Same text as detalhesImagem: the first section shows the base size IILARclocal x
                // IIALTclocal with zoom 0, the second the canvas's real size and its factors minus
                // one.
                String mensagem="\nOriginal:\n\nDimensões: \nAltura: "+IIALTclocal+" (pxl)"+"\nLargura: "+IILARclocal+" (pxl)"+"\n\nZoom: "+"\nVertical: "+(1-1)+"\nHorizontal: "+(1-1)+"\n\n\nActual: "+"\n\nDimensões: "+"\nAltura: "+canvas.getHeight()+" (pxl)"+"\nLargura: "+canvas.getWidth()+" (pxl)"+"\n\nZoom: "+"\nVertical: "+(canvas.zoomAlt-1)+"\nHorizontal: "+(canvas.zoomLar-1)+"\n\n";
                JOptionPane jpainelPersonalizado=new JOptionPane(mensagem,JOptionPane.PLAIN_MESSAGE);
                jpainelPersonalizado.createDialog(null,"Detalhes da Imagem...").setVisible(true);

                repaint();
            }
        });
        imagem_actualizar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                repaint();
            }
        });
        imagem_limpar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                limparImagem();
            }
        });
        imagem_extportar_bmp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // codificacao returns 0 only after Continuar with a type selected, and by then img
                // exists at the canvas's current size; any other result skips the file dialog.
                if(codificacao()==0)
                {
                    // The last two arguments are the markers compared below: a cancelled dialog is
                    // passed over silently, an invalid file warns the user, and any other value is
                    // used as the output path.
                    imagem_de_saida=IntefacePrincipalOBJ.abrirFich("A Exportar Imagem BMP","Guardar","Formato (.bmp)","bmp","cancelado","fich_invalido");

                    if(!imagem_de_saida.equals("fich_invalido") && !imagem_de_saida.equals("cancelado"))
                    {
                        //ficheiro de imagem bmp com extensão válida.
                        SalvarImagemBMP();
                    }
                    else
                    {
                        if(imagem_de_saida.equals("fich_invalido"))
                        {
                            Toolkit.getDefaultToolkit().beep();
                            System.out.println("\n\nERRO ao tentar criar a imagem...!\n\n");
                            JOptionPane.showMessageDialog(null,"Tipo de Ficheiro errado...!\n\nCertifique-se de que adiciona a extensão da imagem a criar \".bmp\".\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
                        }
                    }
                }

                repaint();
            }
        });
        imagem_extportar_png.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if(codificacao()==0)
                {
                    imagem_de_saida=IntefacePrincipalOBJ.abrirFich("A Exportar Imagem PNG","Guardar","Formato (.png)","png","cancelado","fich_invalido");

                    if(!imagem_de_saida.equals("fich_invalido") && !imagem_de_saida.equals("cancelado"))
                    {
                        //ficheiro de imagem png com extensão válida.
                        SalvarImagemPNG();
                    }
                    else
                    {
                        if(imagem_de_saida.equals("fich_invalido"))
                        {
                            Toolkit.getDefaultToolkit().beep();
                            System.out.println("\n\nERRO ao tentar criar a imagem...!\n\n");
                            JOptionPane.showMessageDialog(null,"Tipo de Ficheiro errado...!\n\nCertifique-se de que adiciona a extensão da imagem a criar \".png\".\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
                        }
                    }
                }

                repaint();
            }
        });
        imagem_extportar_gif.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if(codificacao()==0)
                {
                    imagem_de_saida=IntefacePrincipalOBJ.abrirFich("A Exportar Imagem GIF","Guardar","Formato (.gif)","gif","cancelado","fich_invalido");

                    if(!imagem_de_saida.equals("fich_invalido") && !imagem_de_saida.equals("cancelado"))
                    {
                        //ficheiro de imagem gif com extensão válida.
                        SalvarImagemGIF();
                    }
                    else
                    {
                        if(imagem_de_saida.equals("fich_invalido"))
                        {
                            Toolkit.getDefaultToolkit().beep();
                            System.out.println("\n\nERRO ao tentar criar a imagem...!\n\n");
                            JOptionPane.showMessageDialog(null,"Tipo de Ficheiro errado...!\n\nCertifique-se de que adiciona a extensão da imagem a criar \".gif\".\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
                        }
                    }
                }

                repaint();
            }
        });
        imagem_extportar_jpg.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if(codificacao()==0)
                {
                    imagem_de_saida=IntefacePrincipalOBJ.abrirFich("A Exportar Imagem JPG","Guardar","Formato (.jpg)","jpg","cancelado","fich_invalido");

                    if(!imagem_de_saida.equals("fich_invalido") && !imagem_de_saida.equals("cancelado"))
                    {
                        //ficheiro de imagem jpg com extensão válida.
                        SalvarImagemJPG();
                    }
                    else
                    {
                        if(imagem_de_saida.equals("fich_invalido"))
                        {
                            Toolkit.getDefaultToolkit().beep();
                            System.out.println("\n\nERRO ao tentar criar a imagem...!\n\n");
                            JOptionPane.showMessageDialog(null,"Tipo de Ficheiro errado...!\n\nCertifique-se de que adiciona a extensão da imagem a criar \".jpg\".\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
                        }
                    }
                }

                repaint();
            }
        });
        imagem_extportar_jpeg.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if(codificacao()==0)
                {
                    imagem_de_saida=IntefacePrincipalOBJ.abrirFich("A Exportar Imagem JPEG","Guardar","Formato (.jpeg)","jpeg","cancelado","fich_invalido");

                    if(!imagem_de_saida.equals("fich_invalido") && !imagem_de_saida.equals("cancelado"))
                    {
                        //ficheiro de imagem jpeg com extensão válida.
                        SalvarImagemJPEG();
                    }
                    else
                    {
                        if(imagem_de_saida.equals("fich_invalido"))
                        {
                            Toolkit.getDefaultToolkit().beep();
                            System.out.println("\n\nERRO ao tentar criar a imagem...!\n\n");
                            JOptionPane.showMessageDialog(null,"Tipo de Ficheiro errado...!\n\nCertifique-se de que adiciona a extensão da imagem a criar \".jpeg\".\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
                        }
                    }
                }

                repaint();
            }
        });

        // Width first, then height, each growing by one block at its own zoom factor.
        menu_redimensionar_ambos_mais.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaDir();
                setaBaixo();
            }
        });
        menu_redimensionar_ambos_menos.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaEsq();
                setaCima();
            }
        });
        largura_mais_um_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaDir();
            }
        });
        largura_menos_um_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaEsq();
            }
        });
        altura_mais_um_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaBaixo();
            }
        });
        altura_menos_um_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaCima();
            }
        });
        menu_redimensionar_repor.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Same reset as the popup "Repor Dimensões" entries.
                if(JanelasCanvasInicio.IILARc!=IILARclocal || JanelasCanvasInicio.IIALTc!=IIALTclocal)
                {
                    canvas.setSize(IILARclocal,IIALTclocal);
                    setSize((int)getSize().getWidth(),(int)getSize().getHeight());
                    JanelasCanvasInicio.IILARc=IILARclocal;
                    JanelasCanvasInicio.IIALTc=IIALTclocal;
                    actualizarBarraDeEstado();
                }

                setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
                canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
                actualizarBarraDeEstado();
            }
        });

        menu_zoom_ambos_mais.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Both factors rise by one; each call resizes the window, so the window changes
                // size twice for this one action.
                setaDirZoom();
                setaBaixoZoom();
            }
        });
        menu_zoom_ambos_menos.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaEsqZoom();
                setaCimaZoom();
            }
        });
        zoom_vertical_mais_um_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaBaixoZoom();
            }
        });
        zoom_vertical_menos_um_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaCimaZoom();
            }
        });
        zoom_horizontal_mais_um_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaDirZoom();
            }
        });
        zoom_horizontal_menos_um_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setaEsqZoom();
            }
        });
        menu_zoom_repor.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                //repor o zoom original:
                while(canvas.zoomAlt>1 || canvas.zoomLar>1)
                {
                    setaEsqZoom();
                    setaCimaZoom();
                }
            }
        });

        menu_ferramentas_nenhuma.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ferramenta_selecionada="";

                // With no tool selected, a left click only re-shows a remembered selection instead
                // of making a new one.
                canvas.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                repaint();
            }
        });
        menu_ferramentas_pixel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ferramenta_selecionada="menu_ferramentas_pixel";

                // Crosshair is needed as well as the tool name: the click handler acts only while
                // the canvas cursor is crosshair or move.
                canvas.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
                repaint();
            }
        });
        menu_ferramentas_bloco.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ferramenta_selecionada="menu_ferramentas_bloco";

                canvas.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
                repaint();
            }
        });

        atalhos.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Opens Inicio's shortcut list; the repaint afterwards redraws this frame once the
                // call returns.
                InicioOBJ.atalhosPreVisualizador();
                repaint();
            }
        });

        sobre_esta_versao.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                InicioOBJ.sobreEstaVersao();
                repaint();
            }
        });
        sobre_java_recom.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                InicioOBJ.versaoRecomendada();
                repaint();
            }
        });

        //--------------------------------------------------------------------------------------------

        //grupo de escuta da janela:
        addMouseListener(new MouseAdapter()
        {
            // Entering or leaving the frame only repaints; selection is handled on the canvas.
            public void mouseEntered(MouseEvent eee)
            {
                repaint();
            }

            public void mouseExited(MouseEvent eee)
            {
                repaint();
            }
        });
        addComponentListener(new ComponentListener()
        {
            public void componentResized(ComponentEvent e)
            {
                // The frame's size minus the canvas's gives the room taken by borders, menu bar
                // and status line: a 420 x 360 frame around a 400 x 300 canvas gives difL 20 and
                // difA 60. Later resizes add these back to the canvas size.
                difL=(int)getSize().getWidth()-(int)canvas.getSize().getWidth();
                difA=(int)getSize().getHeight()-(int)canvas.getSize().getHeight();

                // Then snap both to the shared size, just as the canvas listener does.
                setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
                canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
                actualizarBarraDeEstado();
                repaint();
            }

            public void componentMoved(ComponentEvent e)
            {
                repaint();
            }

            public void componentShown(ComponentEvent e)
            {
                repaint();
            }

            public void componentHidden(ComponentEvent e)
            {
                repaint();
            }
        });
        // Listens on the frame, so shortcuts work while the frame has keyboard focus. Each check
        // below is a separate if, so one key event can trigger several of them.
        addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                // F1 and F2 pick the pixel and block tools, F5 repaints, F6 clears the outline and
                // F12 drops the tool; these ignore modifiers.
                if(evt.getKeyCode()==KeyEvent.VK_F1)
                {
                    ferramenta_selecionada="menu_ferramentas_pixel";

                    canvas.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
                    repaint();
                }
                if(evt.getKeyCode()==KeyEvent.VK_F2)
                {
                    ferramenta_selecionada="menu_ferramentas_bloco";

                    canvas.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
                    repaint();
                }
                if(evt.getKeyCode()==KeyEvent.VK_F5)
                {
                    repaint();
                }
                if(evt.getKeyCode()==KeyEvent.VK_F6)
                {
                    limparImagem();
                }
                if(evt.getKeyCode()==KeyEvent.VK_F12)
                {
                    ferramenta_selecionada="";

                    canvas.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    repaint();
                }

                // dispose returns normally, so the remaining checks still run for this same event.
                if(evt.getKeyCode()==KeyEvent.VK_ESCAPE)
                {
                    dispose();
                }

                // Plain arrows move the window. The test compares the whole modifier set, so only
                // exactly Ctrl or exactly Alt blocks it: Shift+Left still moves, and
                // Ctrl+Shift+Left both moves the window and, through the isControlDown block
                // below, narrows the canvas.
                switch(evt.getKeyCode())
                {
                    //para alterar a janela:
                    case KeyEvent.VK_LEFT:
                        if(evt.getModifiers()!=KeyEvent.CTRL_MASK && evt.getModifiers()!=KeyEvent.ALT_MASK)
                        {
                            setaEsqPosT();
                        }
                    break;

                    case KeyEvent.VK_RIGHT:
                        if(evt.getModifiers()!=KeyEvent.CTRL_MASK && evt.getModifiers()!=KeyEvent.ALT_MASK)
                        {
                            setaDirPosT();
                        }
                    break;

                    case KeyEvent.VK_UP:
                        if(evt.getModifiers()!=KeyEvent.CTRL_MASK && evt.getModifiers()!=KeyEvent.ALT_MASK)
                        {
                            setaCimaPosT();
                        }
                    break;

                    case KeyEvent.VK_DOWN:
                        if(evt.getModifiers()!=KeyEvent.CTRL_MASK && evt.getModifiers()!=KeyEvent.ALT_MASK)
                        {
                            setaBaixoPosT();
                        }
                    break;
                }

                //para alterar o desenho da imagem em baixo na janela:
                if(evt.isControlDown()==true)
                {
                    // Ctrl with an arrow resizes the canvas by one zoomed block: right and down
                    // grow it, left and up shrink it.
                    switch(evt.getKeyCode())
                    {
                        case KeyEvent.VK_LEFT:
                            setaEsq();
                        break;

                        case KeyEvent.VK_RIGHT:
                            setaDir();
                        break;

                        case KeyEvent.VK_UP:
                            setaCima();
                        break;

                        case KeyEvent.VK_DOWN:
                            setaBaixo();
                        break;
                    }
                }

                //para fechar todo o programa:
                if(evt.isControlDown()==true && evt.isAltDown()==true && evt.getKeyCode()==KeyEvent.VK_S)
                {
                    // Same confirmation as the menu entry, with the same global UIManager button
                    // labels; any answer but yes returns before the exit.
                    Toolkit.getDefaultToolkit().beep();
                    UIManager.put("OptionPane.yesButtonText","Sim");
                    UIManager.put("OptionPane.noButtonText","Não");
                    int resp= JOptionPane.showConfirmDialog(null,"Atensão!!!\nEstá prestes a encerrar todo programa.\n\nPretende continuar?\n\n","A Encerrar o programa...",JOptionPane.YES_NO_OPTION);
                    if(resp!=JOptionPane.YES_OPTION)
                    {
                        return;
                    }

                    System.exit(0);
                }

                //para visualizar os atalhos:
                if(evt.getKeyChar()=='a' || evt.getKeyChar()=='A')
                {
                    // Tested by character rather than key code, so both lower- and upper-case a
                    // open the shortcut list.
                    InicioOBJ.atalhosPreVisualizador();
                    repaint();
                }

                if(evt.isAltDown()==true)
                {
                    // Alt with an arrow changes zoom: right and down raise one factor, left and up
                    // lower one.
                    switch(evt.getKeyCode())
                    {
                        case KeyEvent.VK_LEFT:
                            setaEsqZoom();
                        break;

                        case KeyEvent.VK_RIGHT:
                            setaDirZoom();
                        break;

                        case KeyEvent.VK_UP:
                            setaCimaZoom();
                        break;

                        case KeyEvent.VK_DOWN:
                            setaBaixoZoom();
                        break;
                    }
                }
            }
        });
        addMouseWheelListener(new MouseWheelListener()
        {
            public void mouseWheelMoved(MouseWheelEvent e)
            {
                // Consumido, o evento que o canvas reenvia à janela não chega cá outra vez: um
                // entalhe da roda, um só passo.
                e.consume();
                // Only exact modifier sets count: Alt alone zooms and Ctrl alone resizes, both
                // axes at once. Only the sign of the rotation is read, so each event is one step
                // however far the wheel turned; turning toward the user grows, away shrinks.
                if(e.getModifiers()==KeyEvent.ALT_MASK)
                {
                    if(e.getWheelRotation()<0)
                    {
                        setaEsqZoom();
                        setaCimaZoom();
                    }
                    if(e.getWheelRotation()>0)
                    {
                        setaDirZoom();
                        setaBaixoZoom();
                    }
                }
                if(e.getModifiers()==KeyEvent.CTRL_MASK)
                {
                    if(e.getWheelRotation()<0)
                    {
                        setaEsq();
                        setaCima();
                    }
                    if(e.getWheelRotation()>0)
                    {
                        setaDir();
                        setaBaixo();
                    }
                }
            }
        });

        //--------------------------------------------------------------------------------------------

        canvas.setPreferredSize(new Dimension(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc));
        // The window opens with no tool and the default cursor, so clicks take the no-tool path
        // until a tool is picked.
        canvas.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Background comes from the colour values in JanelasCanvasInicio; the frame copies it
        // below so any area outside the canvas matches.
        int R=JanelasCanvasInicio.ICORR,G=JanelasCanvasInicio.ICORG,B=JanelasCanvasInicio.ICORB;
        Color novaCor=new Color(R,G,B);
        canvas.setBackground(novaCor);
        canvas.setComponentPopupMenu(menu_popup_geral);

        barraEstado.setText("");
        barraEstado.setEnabled(true);
        barraEstado.setVisible(true);
        barraEstado.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        barraEstado.setHorizontalAlignment(JLabel.LEFT);

        setTitle(JanelasCanvasInicio.nome_da_janela);
        // Closing from the title bar disposes this window without ending the program.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The user cannot resize the window, so its size changes only through the code here, as
        // canvas size plus difL and difA.
        setResizable(false);
        setLocationRelativeTo(null);
        setBackground(canvas.getBackground());
        setMenuBar(barra_de_menu);
        add(canvas,BorderLayout.CENTER);
        add(barraEstado,BorderLayout.SOUTH);
        // pack sizes the frame around the canvas's preferred size and the status line; the resize
        // this causes runs the frame listener, which measures difL and difA.
        pack();
        validate();
        repaint();
    }

    //metodos:
    public void limparImagem()
    {
        // Clears the selection display but keeps the tool: both flags drop so no-tool clicks stop
        // re-showing the old box, the outline is switched off and the general popup comes back.
        // The selection fields keep their values.
        desenhadoOuNao_p=0;
        desenhadoOuNao_b=0;
        canvas.desenhar_contorno=0;
        actualizarBarraDeEstado();
        canvas.setComponentPopupMenu(menu_popup_geral);
        repaint();
    }

    /**
     * Compares the base size IILARclocal x IIALTclocal, shown with zoom 0, against the canvas's
     * current pixel size and its zoom factors minus one, in a modal dialog.
     */
    public void detalhesImagem()
    {
        repaint();

        String mensagem="\nOriginal:\n\nDimensões: \nAltura: "+IIALTclocal+" (pxl)"+"\nLargura: "+IILARclocal+" (pxl)"+"\n\nZoom: "+"\nVertical: "+(1-1)+"\nHorizontal: "+(1-1)+"\n\n\nActual: "+"\n\nDimensões: "+"\nAltura: "+canvas.getHeight()+" (pxl)"+"\nLargura: "+canvas.getWidth()+" (pxl)"+"\n\nZoom: "+"\nVertical: "+(canvas.zoomAlt-1)+"\nHorizontal: "+(canvas.zoomLar-1)+"\n\n";
        JOptionPane jpainelPersonalizado=new JOptionPane(mensagem,JOptionPane.PLAIN_MESSAGE);
        jpainelPersonalizado.createDialog(null,"Detalhes da Imagem...").setVisible(true);

        repaint();
    }

    public void setaDirZoom()
    {
        // The width becomes the base width times the new factor, dropping any block steps added by
        // setaDir: base 200 at factor 2 going to 3 gives 600.
        canvas.zoomLar=canvas.zoomLar+1;
        JanelasCanvasInicio.IILARc=IILARclocal*canvas.zoomLar;

        // Frame first, then canvas, both from the shared width; the status line then reports the
        // new size.
        setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
        canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
        actualizarBarraDeEstado();
        repaint();
    }

    public void setaBaixoZoom()
    {
        // Height counterpart: base 150 at factor 1 going to 2 gives 300.
        canvas.zoomAlt=canvas.zoomAlt+1;
        JanelasCanvasInicio.IIALTc=IIALTclocal*canvas.zoomAlt;

        setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
        canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
        actualizarBarraDeEstado();
        repaint();
    }

    public void setaEsqZoom()
    {
        // Lowers the factor only while it is above 1 and blocks are wider than one pixel.
        if(canvas.zoomLar>1 && JanelasCanvasInicio.FBLAR>1)
        {
            canvas.zoomLar=canvas.zoomLar-1;

            // The width is recomputed from the base only while it is still larger than one block
            // at the new factor, and otherwise left as it is. Base 200 with FBLAR 8 going from 3
            // to 2: 600 exceeds 16, so the width becomes 400.
            if(JanelasCanvasInicio.IILARc>JanelasCanvasInicio.FBLAR*canvas.zoomLar)
            {
                JanelasCanvasInicio.IILARc=IILARclocal*canvas.zoomLar;
            }

            setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
            canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
            actualizarBarraDeEstado();
        }
        repaint();
    }

    public void setaCimaZoom()
    {
        // Height counterpart, guarded by zoomAlt and FBALT.
        if(canvas.zoomAlt>1 && JanelasCanvasInicio.FBALT>1)
        {
            canvas.zoomAlt=canvas.zoomAlt-1;

            if(JanelasCanvasInicio.IIALTc>JanelasCanvasInicio.FBALT*canvas.zoomAlt)
            {
                JanelasCanvasInicio.IIALTc=IIALTclocal*canvas.zoomAlt;
            }

            setSize(JanelasCanvasInicio.IILARc+difL,JanelasCanvasInicio.IIALTc+difA);
            canvas.setSize(JanelasCanvasInicio.IILARc,JanelasCanvasInicio.IIALTc);
            actualizarBarraDeEstado();
        }
        repaint();
    }

    public void setaBaixo()
    {
        // Adds one block at the current zoom, FBALT times zoomAlt, so FBALT 8 at factor 2 adds 16.
        // Canvas, frame and shared height all grow by the same amount in this one call, so the
        // canvas listener's later snap keeps the new size.
        canvas.setSize((int)canvas.getSize().getWidth(),JanelasCanvasInicio.IIALTc+JanelasCanvasInicio.FBALT*canvas.zoomAlt);
        setSize((int)getSize().getWidth(),((int)getSize().getHeight()+JanelasCanvasInicio.FBALT*canvas.zoomAlt));
        JanelasCanvasInicio.IIALTc=JanelasCanvasInicio.IIALTc+JanelasCanvasInicio.FBALT*canvas.zoomAlt;
        actualizarBarraDeEstado();
        repaint();
    }

    public void setaDir()
    {
        // Width counterpart of setaBaixo, growing by FBLAR times zoomLar.
        canvas.setSize(JanelasCanvasInicio.IILARc+JanelasCanvasInicio.FBLAR*canvas.zoomLar,(int)canvas.getSize().getHeight());
        setSize((int)getSize().getWidth()+JanelasCanvasInicio.FBLAR*canvas.zoomLar,(int)getSize().getHeight());
        JanelasCanvasInicio.IILARc=JanelasCanvasInicio.IILARc+JanelasCanvasInicio.FBLAR*canvas.zoomLar;
        actualizarBarraDeEstado();
        repaint();
    }

    public void setaCima()
    {
        // Shrinks only while more than one zoomed block is left, so the canvas never drops below
        // one block: with FBALT 8, factor 2 and height 16 nothing changes.
        if(JanelasCanvasInicio.IIALTc>JanelasCanvasInicio.FBALT*canvas.zoomAlt)
        {
            canvas.setSize((int)canvas.getSize().getWidth(),JanelasCanvasInicio.IIALTc-JanelasCanvasInicio.FBALT*canvas.zoomAlt);
            setSize((int)getSize().getWidth(),((int)getSize().getHeight()-JanelasCanvasInicio.FBALT*canvas.zoomAlt));
            JanelasCanvasInicio.IIALTc=JanelasCanvasInicio.IIALTc-JanelasCanvasInicio.FBALT*canvas.zoomAlt;
            actualizarBarraDeEstado();
        }
        repaint();
    }

    public void setaEsq()
    {
        // Width counterpart, keeping at least one zoomed block of width.
        if(JanelasCanvasInicio.IILARc>JanelasCanvasInicio.FBLAR*canvas.zoomLar)
        {
            canvas.setSize(JanelasCanvasInicio.IILARc-JanelasCanvasInicio.FBLAR*canvas.zoomLar,(int)canvas.getSize().getHeight());
            setSize((int)getSize().getWidth()-JanelasCanvasInicio.FBLAR*canvas.zoomLar,(int)getSize().getHeight());
            JanelasCanvasInicio.IILARc=JanelasCanvasInicio.IILARc-JanelasCanvasInicio.FBLAR*canvas.zoomLar;
            actualizarBarraDeEstado();
        }
        repaint();
    }

    public void setaEsqPosT()
    {
        // Moves the window left by two zoomed blocks, for example 16 pixels with FBLAR 8 at factor
        // 1, and only if its left edge stays at x 0 or more.
        if((int)getLocation().getX()-(JanelasCanvasInicio.FBLAR*canvas.zoomLar*2)>=0)
        {
            setLocation((int)getLocation().getX()-(JanelasCanvasInicio.FBLAR*canvas.zoomLar*2),(int)getLocation().getY());
        }
        repaint();
    }

    public void setaDirPosT()
    {
        // Moves right by the same step only if the new x plus the canvas width IILARc still fits
        // within the screen width.
        if((int)getLocation().getX()+(JanelasCanvasInicio.FBLAR*canvas.zoomLar*2)+JanelasCanvasInicio.IILARc<=(int)Toolkit.getDefaultToolkit().getScreenSize().getWidth())
        {
            setLocation((int)getLocation().getX()+(JanelasCanvasInicio.FBLAR*canvas.zoomLar*2),(int)getLocation().getY());
        }
        repaint();
    }

    public void setaCimaPosT()
    {
        // Vertical counterpart: up by two zoomed block heights while the top stays at y 0 or more.
        if((int)getLocation().getY()-(JanelasCanvasInicio.FBALT*canvas.zoomAlt*2)>=0)
        {
            setLocation((int)getLocation().getX(),(int)getLocation().getY()-(JanelasCanvasInicio.FBALT*canvas.zoomAlt*2));
        }
        repaint();
    }

    public void setaBaixoPosT()
    {
        // Down by the same step while the new y plus the canvas height IIALTc fits within the
        // screen height.
        if((int)getLocation().getY()+(JanelasCanvasInicio.FBALT*canvas.zoomAlt*2)+JanelasCanvasInicio.IIALTc<=(int)Toolkit.getDefaultToolkit().getScreenSize().getHeight())
        {
            setLocation((int)getLocation().getX(),(int)getLocation().getY()+(JanelasCanvasInicio.FBALT*canvas.zoomAlt*2));
        }
        repaint();
    }

    public void actualizarBarraDeEstado()
    {
        // The space-glyph setting reads as printed only for the exact string "cce", suppressed for
        // anything else. Size is shown height first: a canvas 300 high and 400 wide at factors 1
        // reads "Tamanho: 300x400  |  Zoom: 0:0".
        if(JanelasCanvasInicio.caractere_espaco.equals("cce"))
        {
            barraEstado.setText("Tamanho: "+JanelasCanvasInicio.IIALTc+"x"+JanelasCanvasInicio.IILARc+"  |  Zoom: "+(canvas.zoomAlt-1)+":"+(canvas.zoomLar-1)+"  |  Carcatere["+"ESPAÇO"+"]: "+"Imprimido");
        }
        else
        {
            barraEstado.setText("Tamanho: "+JanelasCanvasInicio.IIALTc+"x"+JanelasCanvasInicio.IILARc+"  |  Zoom: "+(canvas.zoomAlt-1)+":"+(canvas.zoomLar-1)+"  |  Carcatere["+"ESPAÇO"+"]: "+"Suprimido");
        }
    }

    public void actualizarBarraDeEstadoPixel()
    {
        // Adds the ARGB channels of corRGB to the plain status text, so it needs a colour already
        // read by a click.
        if(JanelasCanvasInicio.caractere_espaco.equals("cce"))
        {
            barraEstado.setText("Tamanho: "+JanelasCanvasInicio.IIALTc+"x"+JanelasCanvasInicio.IILARc+"  |  Zoom: "+(canvas.zoomAlt-1)+":"+(canvas.zoomLar-1)+"  |  Carcatere["+"ESPAÇO"+"]: Imprimido"+"  |  Píxel[ARGB]: "+"  A: "+corRGB.getAlpha()+"  R: "+corRGB.getRed()+"  G: "+corRGB.getGreen()+"  B: "+corRGB.getBlue());
        }
        else
        {
            barraEstado.setText("Tamanho: "+JanelasCanvasInicio.IIALTc+"x"+JanelasCanvasInicio.IILARc+"  |  Zoom: "+(canvas.zoomAlt-1)+":"+(canvas.zoomLar-1)+"  |  Carcatere["+"ESPAÇO"+"]: Suprimido"+"  |  Píxel[ARGB]: "+"  A: "+corRGB.getAlpha()+"  R: "+corRGB.getRed()+"  G: "+corRGB.getGreen()+"  B: "+corRGB.getBlue());
        }
    }

    public void actualizarBarraDeEstadoBloco()
    {
        // Adds the selected glyph, its 1-based table row and column, and its width by height in
        // unscaled pixels.
        if(JanelasCanvasInicio.caractere_espaco.equals("cce"))
        {
            barraEstado.setText("Tamanho: "+JanelasCanvasInicio.IIALTc+"x"+JanelasCanvasInicio.IILARc+"  |  Zoom: "+(canvas.zoomAlt-1)+":"+(canvas.zoomLar-1)+"  |  Carcatere["+"ESPAÇO"+"]: Imprimido"+"  |  Caractere: \""+bloco_clicado_car+"\""+"  |  Tabela[LinxCol]: "+bloco_clicado_lin+"x"+bloco_clicado_col+"  |  Dimensões[LxH]: "+bloco_clicado_car_lar+"x"+bloco_clicado_car_alt);
        }
        else
        {
            barraEstado.setText("Tamanho: "+JanelasCanvasInicio.IIALTc+"x"+JanelasCanvasInicio.IILARc+"  |  Zoom: "+(canvas.zoomAlt-1)+":"+(canvas.zoomLar-1)+"  |  Carcatere["+"ESPAÇO"+"]: Suprimido"+"  |  Caractere: \""+bloco_clicado_car+"\""+"  |  Tabela[LinxCol]: "+bloco_clicado_lin+"x"+bloco_clicado_col+"  |  Dimensões[LxH]: "+bloco_clicado_car_lar+"x"+bloco_clicado_car_alt);
        }
    }

    /**
     * Asks for a pixel type and, on Continuar, creates img at the canvas's current size in that
     * type, records its label in cod_tipo and returns 0. Cancelar or closing the dialog returns 1
     * and leaves img and cod_tipo as they were.
     */
    public int codificacao()
    {
        JRadioButton TYPE_3BYTE_BGR,TYPE_4BYTE_ABGR,TYPE_4BYTE_ABGR_PRE,TYPE_BYTE_BINARY,TYPE_BYTE_GRAY,TYPE_BYTE_INDEXED,TYPE_INT_ARGB,TYPE_INT_ARGB_PRE,TYPE_INT_BGR,TYPE_USHORT_555_RGB,TYPE_USHORT_565_RGB,TYPE_USHORT_GRAY;

        TYPE_3BYTE_BGR=new JRadioButton("   3Byte - BGR");
        TYPE_3BYTE_BGR.setSelected(false);
        TYPE_4BYTE_ABGR=new JRadioButton("   4Byte - ABGR");
        TYPE_4BYTE_ABGR.setSelected(false);
        TYPE_4BYTE_ABGR_PRE=new JRadioButton("   4Byte - ABGR - PRE");
        TYPE_4BYTE_ABGR_PRE.setSelected(false);
        TYPE_BYTE_BINARY=new JRadioButton("   Byte - BINARY");
        TYPE_BYTE_BINARY.setSelected(false);
        TYPE_BYTE_GRAY=new JRadioButton("   Byte - GRAY");
        TYPE_BYTE_GRAY.setSelected(false);
        TYPE_BYTE_INDEXED=new JRadioButton("   Byte - INDEXED");
        TYPE_BYTE_INDEXED.setSelected(false);
        TYPE_INT_ARGB=new JRadioButton("   Int - ARGB");
        TYPE_INT_ARGB.setSelected(false);
        TYPE_INT_ARGB_PRE=new JRadioButton("   Int - ARGB - PRE  (Pré-Defenida)");
        // Int ARGB PRE is preselected, so Continuar without a change uses it.
        TYPE_INT_ARGB_PRE.setSelected(true);
        TYPE_INT_BGR=new JRadioButton("   Int - BGR");
        TYPE_INT_BGR.setSelected(false);
        TYPE_USHORT_555_RGB=new JRadioButton("   UShort - 555 - RGB");
        TYPE_USHORT_555_RGB.setSelected(false);
        TYPE_USHORT_565_RGB=new JRadioButton("   UShort - 565 - RGB");
        TYPE_USHORT_565_RGB.setSelected(false);
        TYPE_USHORT_GRAY=new JRadioButton("   UShort - GRAY");
        TYPE_USHORT_GRAY.setSelected(false);

        // The group keeps one button selected at a time, and clicking a selected radio button does
        // not clear it, so with one preselected a type stays chosen.
        ButtonGroup grupo=new ButtonGroup();
        grupo.add(TYPE_3BYTE_BGR);
        grupo.add(TYPE_4BYTE_ABGR);
        grupo.add(TYPE_4BYTE_ABGR_PRE);
        grupo.add(TYPE_BYTE_BINARY);
        grupo.add(TYPE_BYTE_GRAY);
        grupo.add(TYPE_BYTE_INDEXED);
        grupo.add(TYPE_INT_ARGB);
        grupo.add(TYPE_INT_ARGB_PRE);
        grupo.add(TYPE_INT_BGR);
        grupo.add(TYPE_USHORT_555_RGB);
        grupo.add(TYPE_USHORT_565_RGB);
        grupo.add(TYPE_USHORT_GRAY);

        // JOptionPane lays the array out one item per row, strings as labels and the radio buttons
        // as live components whose state is read after the dialog closes.
        Object[] objectos={"\nCodificar como:\n\n",TYPE_3BYTE_BGR,TYPE_4BYTE_ABGR,TYPE_4BYTE_ABGR_PRE,TYPE_BYTE_BINARY,TYPE_BYTE_GRAY,TYPE_BYTE_INDEXED,TYPE_INT_ARGB,TYPE_INT_ARGB_PRE,TYPE_INT_BGR,TYPE_USHORT_555_RGB,TYPE_USHORT_565_RGB,TYPE_USHORT_GRAY,"\n\n"};
        Object[] butoes={"Continuar","Cancelar"};
        // With custom buttons the result is the index of the one pressed, 0 for Continuar and 1
        // for Cancelar, or CLOSED_OPTION when the window is closed; Cancelar has the initial
        // focus.
        int resp=JOptionPane.showOptionDialog(null,objectos,"Codificação da imagem...",JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE,null,butoes,butoes[1]);

        // YES_OPTION equals 0, so this tests for Continuar.
        if(resp==JOptionPane.YES_OPTION)
        {
            if(TYPE_3BYTE_BGR.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_3BYTE_BGR);
                cod_tipo="3Byte - BGR";
                return 0;
            }
            else if(TYPE_4BYTE_ABGR.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_4BYTE_ABGR);
                cod_tipo="4Byte - ABGR";
                return 0;
            }
            else if(TYPE_4BYTE_ABGR_PRE.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_4BYTE_ABGR_PRE);
                cod_tipo="4Byte - ABGR - PRE";
                return 0;
            }
            else if(TYPE_BYTE_BINARY.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_BYTE_BINARY);
                cod_tipo="Byte - BINARY";
                return 0;
            }
            else if(TYPE_BYTE_GRAY.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_BYTE_GRAY);
                cod_tipo="Byte - GRAY";
                return 0;
            }
            else if(TYPE_BYTE_INDEXED.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_BYTE_INDEXED);
                cod_tipo="Byte - INDEXED";
                return 0;
            }
            else if(TYPE_INT_ARGB.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_INT_ARGB);
                cod_tipo="Int - ARGB";
                return 0;
            }
            else if(TYPE_INT_ARGB_PRE.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_INT_ARGB_PRE);
                cod_tipo="Int - ARGB - PRE  (Pré-Defenida)";
                return 0;
            }
            else if(TYPE_INT_BGR.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_INT_BGR);
                cod_tipo="Int - BGR";
                return 0;
            }
            else if(TYPE_USHORT_555_RGB.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_USHORT_555_RGB);
                cod_tipo="UShort - 555 - RGB";
                return 0;
            }
            else if(TYPE_USHORT_565_RGB.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_USHORT_565_RGB);
                cod_tipo="UShort - 565 - RGB";
                return 0;
            }
            else if(TYPE_USHORT_GRAY.isSelected())
            {
                img=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_USHORT_GRAY);
                cod_tipo="UShort - GRAY";
                return 0;
            }

            // Reached only if no button is selected.
            return 1;
        }

        return 1;
    }

    /**
     * Paints the canvas into img and writes it as BMP to imagem_de_saida, replacing any file
     * already there. ImageIO.write returns false when no writer accepts this image type; that is
     * turned into an IOException so the same beep, console line and dialog report it as they do
     * any I/O error.
     */
    public void SalvarImagemBMP()
    {
        try
        {
            // The canvas paints itself and its children through the image's own Graphics, set to
            // the canvas colour and font; the Graphics is disposed before writing.
            Graphics g=img.getGraphics();
            g.setColor(canvas.getForeground());
            g.setFont(canvas.getFont());
            canvas.paintAll(g);
            g.dispose();
            if(!ImageIO.write(img,"bmp",new File(imagem_de_saida))) throw new IOException("\nO formato BMP não tem escritor para esta codificação.");
            System.out.println("Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\nFormato: BMP"+"\nCodificação: "+cod_tipo+"\n\n");
            JOptionPane.showMessageDialog(null,"Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\n\nFormato:"+"\nBMP"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\nFormato: BMP"+"\nCodificação: "+cod_tipo+e);
            JOptionPane.showMessageDialog(null,"ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\n\nFormato:"+"\nBMP"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n"+e+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * PNG counterpart of SalvarImagemBMP: same painting into img, same false-to-IOException
     * handling, format name "png".
     */
    public void SalvarImagemPNG()
    {
        try
        {
            Graphics g=img.getGraphics();
            g.setColor(canvas.getForeground());
            g.setFont(canvas.getFont());
            canvas.paintAll(g);
            g.dispose();
            if(!ImageIO.write(img,"png",new File(imagem_de_saida))) throw new IOException("\nO formato PNG não tem escritor para esta codificação.");
            System.out.println("Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\nFormato:\nPNG\nCodificação:\n"+cod_tipo+"\n\n");
            JOptionPane.showMessageDialog(null,"Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\n\nFormato:"+"\nPNG"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\nFormato:\nPNG"+"\nCodificação:\n"+cod_tipo+e);
            JOptionPane.showMessageDialog(null,"ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\n\nFormato:"+"\nPNG"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n"+e+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * GIF counterpart: ImageIO picks its writer from the name "gif", and a false result from it is
     * reported through the same error dialog.
     */
    public void SalvarImagemGIF()
    {
        try
        {
            Graphics g=img.getGraphics();
            g.setColor(canvas.getForeground());
            g.setFont(canvas.getFont());
            canvas.paintAll(g);
            g.dispose();
            if(!ImageIO.write(img,"gif",new File(imagem_de_saida))) throw new IOException("\nO formato GIF não tem escritor para esta codificação.");
            System.out.println("Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\nFormato: GIF"+"\nCodificação: "+cod_tipo+"\n\n");
            JOptionPane.showMessageDialog(null,"Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\n\nFormato:"+"\nGIF"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\nFormato: GIF"+"\nCodificação: "+cod_tipo+e);
            JOptionPane.showMessageDialog(null,"ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\n\nFormato:"+"\nGIF"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n"+e+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * JPG counterpart, passing "jpg" to ImageIO with the same painting and error reporting.
     */
    public void SalvarImagemJPG()
    {
        try
        {
            Graphics g=img.getGraphics();
            g.setColor(canvas.getForeground());
            g.setFont(canvas.getFont());
            canvas.paintAll(g);
            g.dispose();
            if(!ImageIO.write(img,"jpg",new File(imagem_de_saida))) throw new IOException("\nO formato JPG não tem escritor para esta codificação.");
            System.out.println("Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\nFormato: JPG"+"\nCodificação: "+cod_tipo+"\n\n");
            JOptionPane.showMessageDialog(null,"Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\n\nFormato:"+"\nJPG"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\nFormato: JPG"+"\nCodificação: "+cod_tipo+e);
            JOptionPane.showMessageDialog(null,"ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\n\nFormato:"+"\nJPG"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n"+e+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * JPEG counterpart, passing "jpeg" to ImageIO; the success and error texts name the format
     * JPEG and the chosen encoding from cod_tipo.
     */
    public void SalvarImagemJPEG()
    {
        try
        {
            Graphics g=img.getGraphics();
            g.setColor(canvas.getForeground());
            g.setFont(canvas.getFont());
            canvas.paintAll(g);
            g.dispose();
            if(!ImageIO.write(img,"jpeg",new File(imagem_de_saida))) throw new IOException("\nO formato JPEG não tem escritor para esta codificação.");
            System.out.println("Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\nFormato: JPEG"+"\nCodificação: "+cod_tipo+"\n\n");
            JOptionPane.showMessageDialog(null,"Operação terminada com sucesso !"+"\n\nFoi criada a imagem:\n"+imagem_de_saida+"\n\nFormato:"+"\nJPEG"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\nFormato: JPEG"+"\nCodificação: "+cod_tipo+e);
            JOptionPane.showMessageDialog(null,"ERRO ao tentar criar a imagem de saída:\n"+imagem_de_saida+"\n\nFormato:"+"\nJPEG"+"\n\nCodificação:"+"\n"+cod_tipo+"\n\nCodificação:"+"\n"+cod_tipo+"\n\n"+e+"\n\n","A Criar Imagem...",JOptionPane.PLAIN_MESSAGE);
        }
    }
}
