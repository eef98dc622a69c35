package Interface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Ecrã de apresentação mostrado por Inicio.main antes da janela principal: fecha-se sozinho e
 * marca Inicio.SplahScreenTerminada com 1.
 */
public class SplahScreen {

    public void initUI() {
        final JWindow janela = new JWindow();
        JLabel fundo = new JLabel(new ImageIcon(getClass().getResource("/Imagens/SpalshScreen.png")));
        fundo.setLayout(new BorderLayout());
        JLabel texto = new JLabel("<html><br>" + Inicio.versao_actual
                + "<br><br>Autor: " + Inicio.autor
                + "<br>E-mail: " + Inicio.email
                + "<br>Data: " + Inicio.data
                + "<br>" + "</html>");
        texto.setForeground(Color.BLACK);
        texto.setBorder(BorderFactory.createEmptyBorder(100, 50, 100, 50));
        fundo.add(texto);
        janela.add(fundo);

        janela.pack();
        janela.setLocationRelativeTo(null);
        janela.setVisible(true);

        // Passados 3 segundos, fecha o ecrã de apresentação e liberta o main() que aguarda por ele.
        Timer temporizador = new Timer(3000, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                janela.dispose();
                Inicio.SplahScreenTerminada = 1;
            }
        });
        temporizador.setRepeats(false);
        temporizador.start();
    }
}
