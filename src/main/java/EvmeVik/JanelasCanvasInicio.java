package EvmeVik;

import Interface.Inicio;

import java.awt.Component;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

/**
 * Holds, in static fields, the data read from the external mapping file for use by JFrameCanvas.
 */
public class JanelasCanvasInicio {

    // Ficheiros para ler/escrever e respectivos Caminhos/Localização...
    
    public static String fich_a_ler = "";
    
    public static String nome_da_janela = "";
    
    // Dados lidos do ficheiro de mapeamento externo.
    public static String FFIMG = "";
    public static int FIALT = 0;
    public static int FILAR = 0;
    public static int FLINH = 0;
    public static int FCOLS = 0;
    public static int FBALT = 0;
    public static int FBLAR = 0;
    public static String FMODO = "";
    
    public static String[] dimensoesBlcs;
    
    public static String[] largAlt = new String[2];
    public static String[] dimensoesBlcsDoFich;
    
    public static int IIALTc = 0;
    public static int IILARc = 0;
    public static int IIALTf = 0;
    public static int IILARf = 0;
    public static int ICORR = 0;
    public static int ICORG = 0;
    public static int ICORB = 0;
    
    public static int TCARS = 0;
    
    // Variaveis para o FOR de extração de dados dos ficheiros.
    public static char tempCARS[], carsF[];
    
    public static String[] carsF_lin, carsF_col;
    public static int[] posGH, posGV, carFalt, carFlar;
    
    // Variaveis para serem Usadas na janela JFrameCanvas.
    public static char carsT[];
    public static int posTH[];
    public static int posTV[];
    
    // Variaveis para o FOR de extração de dados dos ficheiros.
    public static int cars = 0;
    public static int lins = 0;
    public static int cols = 0;
    public static int remcols = 0;
    
    public static String caractere_espaco = "";
    
    /**
     * Reads a mapping file into the static fields and opens JFrameCanvas; comando "pvf" previews a
     * font and "pvi" an image, and any other value reads no filled-characters section and shows no
     * window. All state is static, so every call first resets it and concurrent calls overwrite
     * each other.
     */
    public static void ClasseInicio(String comando, String ficheiro, String depuramento, String car_esp) {
        
        // Limpar VAriaveis...
        
        nome_da_janela = "";
        FFIMG = "";
        FIALT = 0;
        FILAR = 0;
        FLINH = 0;
        FCOLS = 0;
        FBALT = 0;
        FBLAR = 0;
        FMODO = "";

        dimensoesBlcs = new String[0];

        largAlt = new String[2];
        dimensoesBlcsDoFich = new String[0];

        IIALTc = 0;
        IILARc = 0;
        IIALTf = 0;
        IILARf = 0;
        ICORR = 0;
        ICORG = 0;
        ICORB = 0;

        TCARS = 0;
        fich_a_ler = "";

        tempCARS = new char[0];
        carsF = new char[0];

        carsF_lin = new String[0];
        carsF_col = new String[0];

        posGH = new int[0];
        posGV = new int[0];
        carFalt = new int[0];
        carFlar = new int[0];

        carsT = new char[0];
        posTH = new int[0];
        posTV = new int[0];
        cars = 0;
        lins = 0;
        cols = 0;
        remcols = 0;
        caractere_espaco = "";
        if (comando.equals("pvf")) {
            nome_da_janela = "A Pré-Visualizar Fonte...";
        }
        if (comando.equals("pvi")) {
            nome_da_janela = "A Pré-Visualizar Imagem...";
        }
        
        // Define o caractere a ser usado na Simulação.
        caractere_espaco = car_esp;
        
        // The file to read...
        fich_a_ler = ficheiro;
        // With a null parent the dialogs are centred on the screen.
        Component frame = null;
        String linhaLida = null;
        try {
            // O Ficheiro por ler...
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fich_a_ler), "UTF-8"));

            // Lê 'Título' do Ficheiro...
            // Verifica a versão...
            String titulo = br.readLine();
            // The first two characters of the title line are skipped before comparing with the
            // current version; a mismatch only warns and reading goes on.
            String titulo_tmp = titulo.substring(2);
            if (!titulo_tmp.equals(Inicio.versao_actual)) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(frame, "Atensão!\n\n"
                        + "Este Software foi Modificado!\n"
                        + "Está a tetar utilizar um software danificado ou alterado.\n\n\n", "" + nome_da_janela, JOptionPane.ERROR_MESSAGE);
            }
            // Salta as linhas seguintes do cabeçalho do Ficheiro...
            br.readLine();
            br.readLine();
            br.readLine();

            // Lê 'IMAGEM DE REFERÊNCIA'...
            linhaLida = br.readLine();
            
            // Every header line carries a 7-character label before its value; a value that is not
            // a number throws NumberFormatException, which the IOException handler does not catch.
            FFIMG = linhaLida.substring(7);
            // Lê 'IMAGEM ALTURA PX' ...
            linhaLida = br.readLine();
            
            FIALT = Integer.parseInt(linhaLida.substring(7));
            // Lê 'IMAGEM LARGURA PX' ...
            linhaLida = br.readLine();
            
            FILAR = Integer.parseInt(linhaLida.substring(7));
            // Lê 'LINHAS DE BLOCOS' ...
            linhaLida = br.readLine();
            
            FLINH = Integer.parseInt(linhaLida.substring(7));
            // Lê 'COLUNAS DE BLOCOS' ...
            linhaLida = br.readLine();
            
            FCOLS = Integer.parseInt(linhaLida.substring(7));
            // Lê 'ALTURA POR BLOCO PX' ...
            linhaLida = br.readLine();
            
            FBALT = Integer.parseInt(linhaLida.substring(7));
            // Lê 'LARGURA POR BLOCO PX' ...
            linhaLida = br.readLine();
            
            FBLAR = Integer.parseInt(linhaLida.substring(7));
            // Lê 'MODO DE ALTURA E LARGURA POR CARACTERE' ...
            linhaLida = br.readLine();
            
            FMODO = linhaLida.substring(7);
            // Lê 'ALTURA DA IMAGEM DE REFERÊNCIA PX' ...
            linhaLida = br.readLine();
            
            IIALTc = Integer.parseInt(linhaLida.substring(7));
            // Both copies of the height and width start with the value read from the file.
            IIALTf = IIALTc;
            // Lê 'LARGURA DA IMAGEM DE REFERÊNCIA PX' ...
            linhaLida = br.readLine();
            
            IILARc = Integer.parseInt(linhaLida.substring(7));
            IILARf = IILARc;
            // Lê 'COR DA IMAGEM DE REFERÊNCIA - VERMELHO' ...
            linhaLida = br.readLine();
            
            ICORR = Integer.parseInt(linhaLida.substring(7));
            // Lê 'COR DA IMAGEM DE REFERÊNCIA - VERDE' ...
            linhaLida = br.readLine();
            
            ICORG = Integer.parseInt(linhaLida.substring(7));
            // Lê 'COR DA IMAGEM DE REFERÊNCIA/FONTE - AZUL' ...
            linhaLida = br.readLine();
            
            ICORB = Integer.parseInt(linhaLida.substring(7));
            // Only "pvi" files carry the extra TCARS line, so the header is one line longer in
            // that mode.
            if (comando.equals("pvi")) {
                // Lê 'TOTAL DE CARACTERES DO IMAGEM JÁ ANALIZADA'
                linhaLida = br.readLine();
                
                TCARS = Integer.parseInt(linhaLida.substring(7));
            }
            // Salta a linha de título da secção seguinte.
            linhaLida = br.readLine();
            // Variaveis para o FOR de extração de dados dos ficheiros.
            carsF = new char[FCOLS * FLINH];
            // All per-cell arrays have one slot per grid cell, FCOLS times FLINH.
            posGH = new int[carsF.length];
            posGV = new int[carsF.length];
            carsF_lin = new String[carsF.length];
            carsF_col = new String[carsF.length];
            while (lins < FLINH) {
                // a ler linha...
                linhaLida = br.readLine();
                tempCARS = linhaLida.toCharArray();
                cols = 0;
                // Os caracteres estão separados por um separador, que é saltado.
                for (int i = 0; i < tempCARS.length; i++) {
                    // The extra i++ skips the separator after each character, so a row such as "A
                    // B C" yields A, B and C; each row must hold at most FCOLS characters or carsF
                    // overflows.
                    carsF[cars] = tempCARS[i++];
                    carsF_lin[cars] = carsF[cars] + ":" + lins;
                    carsF_col[cars] = carsF[cars] + ":" + cols;
                    // Row index times block height gives the vertical offset, column index times
                    // block width the horizontal one: row 2 with FBALT 10 gives 20.
                    posGH[cars] = lins * FBALT;
                    posGV[cars] = cols * FBLAR;
                    cars++;
                    cols++;
                }
                lins++;
            }

            // ficheiro Externo Modo Personalizado
            if (FMODO.equals("PERSONALIZADO")) {
                // Salta a linha de título da secção.
                linhaLida = br.readLine();
                
                /// Este Processo define a Dimensão (Largura x Altura) de cada caractere da imagem analizada no modo PERSONALIZADO.
                dimensoesBlcsDoFich = new String[FCOLS];
                dimensoesBlcs = new String[carsF.length];
                int ind = 0;
                for (int lis = 0; lis < FLINH; lis++) {
                    linhaLida = br.readLine();
                    // Entries are split on single spaces; only the first FCOLS of each row are
                    // used and each must have the form "width x height" without spaces, such as
                    // "12x20".
                    dimensoesBlcsDoFich = linhaLida.split(" ");
                    int col = 0;
                    while (col < FCOLS) {
                        dimensoesBlcs[ind] = dimensoesBlcsDoFich[col];
                        col++;
                        ind++;
                    }
                }
            } // IF
            // ficheiro Externo Modo Normal
            else {
                /// Este Processo define a Dimensão (Largura x Altura) de cada caractere da imagem analizada no FMODO_NORMAL.
                dimensoesBlcs = new String[carsF.length];
                for (int modCnt = 0; modCnt < dimensoesBlcs.length; modCnt++) {
                    // In normal mode every block gets the same size, such as "8x16" for FBLAR 8
                    // and FBALT 16.
                    dimensoesBlcs[modCnt] = FBLAR + "x" + FBALT;
                }
            } // else

            // Variaveis para o FOR de Captura dos dados Dimenssão Ancho/Altura de cada Caractere guardado no Vector 'dimensoesBlcs'
            carFlar = new int[dimensoesBlcs.length];
            carFalt = new int[dimensoesBlcs.length];
            for (int z = 0; z < dimensoesBlcs.length; z++) {
                // Width comes first and height second: "8x16" gives carFlar 8 and carFalt 16.
                largAlt = dimensoesBlcs[z].split("x");
                carFlar[z] = Integer.parseInt(largAlt[0]);
                carFalt[z] = Integer.parseInt(largAlt[1]);
            }

            if (comando.equals("pvf")) {
                // Fecha o Ficheiro de Leitura Aberto.
                br.close();
                // Dados necessários para a janela JFrameCanvas.
                TCARS = FCOLS * FLINH;
                carsT = new char[TCARS];
                posTH = new int[TCARS];
                posTV = new int[TCARS];
                System.arraycopy(carsF, 0, carsT, 0, carsF.length);
                System.arraycopy(posGH, 0, posTH, 0, posGH.length);
                System.arraycopy(posGV, 0, posTV, 0, posGV.length);
            } // FIF
            else {
                // 'CARACTERES JA PREENCHIDOS'
                
                int mem = 0;
                int pLinha = 0;
                // Skips the title line of the filled-characters section.
                linhaLida = br.readLine();
                if (comando.equals("pvi")) {
                    carsT = new char[TCARS];
                    posTH = new int[TCARS];
                    posTV = new int[TCARS];
                    cars = 0;
                    lins = 0;
                    cols = 0;
                    remcols = 0;
                    // A non-empty line adds all its characters, an empty line counts as one cell,
                    // and end of file counts as one cell and one entry in remcols, so the loop
                    // still ends when the file is short.
                    while (cars < TCARS) {
                        // a ler linha...
                        linhaLida = br.readLine();

                        if (linhaLida != null) {
                            if (!linhaLida.isEmpty()) {
                                tempCARS = linhaLida.toCharArray();
                                // pLinha keeps the length of the first non-empty line, where the
                                // gap fill of posTH begins.
                                if (mem == 0) {
                                    pLinha = tempCARS.length;
                                    mem = 1;
                                }

                                cols = 0;
                                for (int i = 0; i < tempCARS.length; i++) {
                                    carsT[cars] = tempCARS[i];
                                    posTH[cars] = lins * FBALT;
                                    posTV[cars] = cols * FBLAR;

                                    cars++;
                                    cols++;
                                }

                                lins++;
                            } // IF interno 2
                            else {
                                cars++;
                                lins++;
                            } // ELSE interno 2
                        } // IF Interno 1
                        else {
                            cars++;
                            lins++;
                            remcols++;
                        } // ELSE Interno 1
                    }
                } // IF Externo

                // Fecha o Ficheiro de Leitura Aberto.
                br.close();
                // Ajusta os vectores ao número de caracteres lidos.

                if (remcols == 0) {
                    TCARS = carsT.length;
                } // FIF Interno 1
                else {
                    TCARS = carsT.length - remcols;
                } // ELSE Interno 1

                char[] tempA = new char[carsT.length - remcols];
                System.arraycopy(carsT, 0, tempA, 0, tempA.length);
                carsT = new char[TCARS];
                System.arraycopy(tempA, 0, carsT, 0, tempA.length);
                int[] tempB = new int[posTH.length - remcols];
                System.arraycopy(posTH, 0, tempB, 0, tempB.length);
                posTH = new int[TCARS];
                System.arraycopy(tempB, 0, posTH, 0, tempB.length);
                // Unused cells still hold zero, so each one gets the previous value plus FBALT
                // (previous 30 with FBALT 10 gives 40); starting at pLinha keeps the real zeros of
                // the first row.
                for (int b = pLinha; b < posTH.length; b++) {
                    // Ao inicializar posTH[] e posTV[], as CELULAS ficam a zero se não forem usadas, neste caso usadas para PXL de brancos. 
                    if (posTH[b] == 0) {
                        posTH[b] = posTH[b - 1] + FBALT;
                    } // IF
                } // FOR
                int[] tempC = new int[posTV.length - remcols];
                System.arraycopy(posTV, 0, tempC, 0, tempC.length);
                posTV = new int[TCARS];
                System.arraycopy(tempC, 0, posTV, 0, tempC.length);
            }

            // With "nd" the mapping file is removed once it has been read.
            if (depuramento.equals("nd")) {
                // Remover o ficheiro de mapeamento externo.
                try {
                    File fich = new File(fich_a_ler);
                    // File.delete reports failure by returning false, so a failed removal is only
                    // printed.
                    boolean ok = fich.delete();
                    if (ok) {
                        System.out.println("\n\nFicheiro:\n" + fich_a_ler + "\nRemovido com Sucesso !\n");
                    } else {
                        System.out.println("\n\nFicheiro:\n" + fich_a_ler + "\nNão Removido !\n");
                    }
                } // Try 2
                catch (Exception e) {
                    Toolkit.getDefaultToolkit().beep();
                    System.out.println("\n\nOcurreu um Erro ao tentar Remover o ficheiro:\n" + fich_a_ler + " !" + "\n\n" + e);
                    JOptionPane.showMessageDialog(frame, "Ocurreu um Erro ao tentar Remover o ficheiro " + fich_a_ler + " !" + "\n\n" + e + "\n\n", "" + nome_da_janela, JOptionPane.PLAIN_MESSAGE);
                } // Catch 1.2
            } // FIF
        }
        catch (IOException e) {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("\n\nERRO ao tentar ler o ficheiro de mapeamento externo:\n"+fich_a_ler+"\n"+e+"\n\n");
            JOptionPane.showMessageDialog(frame, "ERRO ao tentar ler o ficheiro de mapeamento externo: "+fich_a_ler+"\n"+e+"\n\n", ""+nome_da_janela, JOptionPane.PLAIN_MESSAGE);
            return;
        } // Catch
  
        // Invoca a Classe que exibe a RECONSTRUÇÃO no Monitor...
        JFrameCanvas JFrameCanvasOBJ = new JFrameCanvas();
        // The static sizes must be set before the window is shown so it draws with the values just
        // read.
        if (comando.equals("pvf") || comando.equals("pvi")) {
            JFrameCanvas.IIALTclocal = IIALTc;
            JFrameCanvas.IILARclocal = IILARc;
            
            JFrameCanvasOBJ.setVisible(true);
        } // FIF

    } // ClasseInicio()
    // fim do Metodo()
    
} // fim do Classe
