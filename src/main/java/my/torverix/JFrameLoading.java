/*
 * A small window that shows a label and a progress bar while data loads. A caller builds it with a
 * data name, sets the maximum, shows it, advances it with setProgress and hides it when done. Cars
 * drives it with one step per car file. The layout comes from generated form code, and closing the
 * window exits the application.
 */
package my.torverix;

import javax.swing.ImageIcon;

public class JFrameLoading extends javax.swing.JFrame {
    private ImageIcon torveRixIcon;

    /** Creates new form JFrameLoading */
    public JFrameLoading() {
        initComponents();
    }
    
    public JFrameLoading(String loadingDataType) {
        initComponents();
        // The icon path is relative, so it resolves against the working directory.
        torveRixIcon = new ImageIcon("icons/torverix.gif");
        this.setIconImage(torveRixIcon.getImage());
        this.setTitle("TorveRix loading "+loadingDataType+ "...");
        jLabelLoadingText.setText("Loading "+loadingDataType+" ...");
    }

    /**
     * JProgressBar clamps the value to its minimum and maximum, and repaint asks for the change to
     * be drawn.
     */
    public void setProgress(int n) {
        jProgressBarLoading.setValue(n);
        this.repaint();
    }

    /**
     * The minimum stays at the bar's default of 0, so setProgress(n) shows n out of max.
     */
    public void setMax(int max) {
        jProgressBarLoading.setMaximum(max);

    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        jProgressBarLoading = new javax.swing.JProgressBar();
        jLabelLoadingText = new javax.swing.JLabel();

        // Closing this loading window ends the whole program, not just the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        jLabelLoadingText.setText("Loading...");

        // Both components stretch horizontally with a 271-pixel preferred width. The bar keeps its
        // preferred height under the label.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabelLoadingText, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                    .add(jProgressBarLoading, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabelLoadingText)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jProgressBarLoading, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelLoadingText;
    private javax.swing.JProgressBar jProgressBarLoading;
    // End of variables declaration//GEN-END:variables
    
}
