/*
 * Runs one preview window command on its own thread: the four strings given to the constructor are
 * printed, passed unchanged to JanelasCanvasInicio.ClasseInicio, and then the thread sleeps a
 * random delay. Any exception from the call or the sleep is reported by a beep, a console line and
 * a message dialog that repeat the command.
 */
package Interface;

import EvmeVik.JanelasCanvasInicio;

import java.awt.Toolkit;
import java.util.Random;

import javax.swing.JOptionPane;

public class ThreadJanelasCanvas implements Runnable
{
     
    int tempo;
    Random r = new Random();
    String comando_a;
    String ficheiro;
    String comando_b;
    String comando_c;
    
     
    public ThreadJanelasCanvas(String cmd_a, String fich,
    String cmd_b, String cmd_c) {
        
        // The delay is 0 to 998 ms, drawn once per instance.
        tempo = r.nextInt(999);
        
        this.comando_a = cmd_a;
        this.ficheiro = fich;
        this.comando_b = cmd_b;
        this.comando_c = cmd_c;
    }
     
    @Override
    public void run()
    {
    try
    {    
        System.out.println("\n\nJanela inicializada com o seguinte comando:\n"
            +comando_a+" "+ficheiro+" "+comando_b+" "+comando_c+"\n");
    // Abre a janela de pré-visualização com os comandos recebidos
    JanelasCanvasInicio.ClasseInicio(comando_a,ficheiro,comando_b,comando_c);
     
    // An interrupt during this sleep is reported below as a failed command.
    Thread.sleep(tempo);
    }
    
    catch(Exception e)
    {
     Toolkit.getDefaultToolkit().beep();
     System.out.println("ERRO ao tentar passar o comando:\n"
        +comando_a+" "+ficheiro+" "+comando_b+" "+comando_c+"\n"+e);
        
     JOptionPane.showMessageDialog(null, "ERRO ao tentar passar o comando:\n"
        +comando_a+" "+ficheiro+" "+comando_b+" "+comando_c+"\n"+e+"\n\n", 
        "Thread Interna de Janela de Pré-Visualização...",JOptionPane.PLAIN_MESSAGE);
    }    
    }
}
