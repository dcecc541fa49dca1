/*
 * Runs the desktop window that keeps a list of game installations and views and edits the car
 * setups stored in each track's setup files. The constructor loads the saved installations.
 * Picking an installation calls validateInstallation, which enables the tool launchers and
 * rebuilds the car and track combos. Picking a track reloads the setup list, and picking a list
 * entry makes refreshSetup read that setup into the spinners. Spinner and name edits go back
 * through setupHasBeenModified into the shared selectedSetup object, and Apply writes it at the
 * matching file offset. The setupModified, refreshingSetup and refreshingSetupList flags and the
 * two previous-index fields keep programmatic updates from counting as user edits and make the
 * user confirm before unapplied edits are dropped.
 */
package my.torverix;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The TorveRix user interface
 *
 */
public class TorveRixUI extends JFrame {
	/**
	 * Holds every saved installation, keyed by description, plus the command line options and
	 * LapMan location. The constructor fills it through loadFromDat, and every saveToDataFile call
	 * writes it back.
	 */
	private ViperInstallations viperInstallations = new ViperInstallations();
	/**
	 * The installation picked in the description combo, or null when the combo is empty. The car
	 * and track lists, the Refresh button and refreshSetup all read from it.
	 */
	private ViperInstallation selectedViperInstallation = null;
	/**
	 * The track whose csuFile and setFile back the setup list. It is replaced only when the track
	 * combo has a selection, so emptying the combo leaves the last track in place.
	 */
	private Track selectedTrack = null;
	/**
	 * The car whose bound pairs (ground clearance, camber, toe, final drive ratio, wheel lock)
	 * turn stored fractions into the values shown and back again. When it is null, refreshSetup
	 * disables the setup fields.
	 */
	private Car selectedCar = null;	
	/**
	 * Once a setup has been read, this refers to the track's own activeSetup or savedSetups entry,
	 * so spinner edits change that object. After Paste it refers to the clipboard clone.
	 */
	private Setup selectedSetup= new Setup();
	/**
	 * Starts as a new Setup, so pasting before anything has been copied loads that object's
	 * values.
	 */
	private Setup clipBoardSetup = new Setup();
	private String version = "0.5";
	private ImageIcon torveRixIcon;
	
	/**
	 * Set by any user edit and cleared by Apply, by a confirmed discard, or on track change.
	 * loseChanges only asks the user while this is true.
	 */
	public boolean setupModified = false;
	/**
	 * True while refreshSetup pushes values into the spinners, so SetupChangeListener does not
	 * treat those programmatic changes as user edits.
	 */
	public boolean refreshingSetup = false;
	/**
	 * True while refreshSetupList replaces the list data and restores the selection, so the list
	 * listener does not reload a setup partway through the rebuild.
	 */
	public boolean refreshingSetupList = false;
	
	/**
	 * The list index whose setup was last loaded. refreshSetup re-reads from disk only when the
	 * selection differs from it. The value -2 never matches a real index, and the track handler
	 * uses it to force a re-read.
	 */
	private int previousSetupListIndex = -1;
	/**
	 * The track combo index to restore when the user refuses to discard unapplied edits on a track
	 * change.
	 */
	private int previousTrackListIndex = -1;
	
	/**
	 * Builds the window, sets the spinner ranges, loads the saved installations and options, then
	 * validates the shown installation. Standard output and error go to TorveRix.out and
	 * TorveRix.err in the working directory.
	 */
	public TorveRixUI() {
		// PrintStream(File) creates or truncates each file, so every run replaces the previous
		// run's logs.
		try {
			System.setErr(new PrintStream(new File("TorveRix.err")));
			System.setOut(new PrintStream(new File("TorveRix.out")));
		} catch (Exception e) {
			// This goes to whichever error stream is current. If only setOut failed, that is
			// TorveRix.err.
			System.err.println("Unable to redirect standard output/error, using default output.");
		}
		  
		try {
			// The look and feel is set before initComponents, so every component created there
			// takes on the system appearance. If this fails, Swing's default look and feel stays
			// in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());   
		} catch (Exception exc) {
			System.err.println("Error loading L&F: " + exc);
		}
		
		// load icon file
		torveRixIcon = new ImageIcon("icons/torverix.gif");  
		// The icon path is relative to the working directory, so it is found only when the program
		// starts from its own folder.
		setIconImage(torveRixIcon.getImage());
		
		// initComponents creates the spinners with default models, so the ranged models set below
		// must come after it.
		initComponents();
		
		// custom event listeners
		jTextFieldSetupName.setInputVerifier(new SetupDescriptionVerifier());
		// The verifier blocks leaving the name field while it is too long. The action listener
		// only logs the Enter key.
		jTextFieldSetupName.addActionListener(new SetupNameActionListener());
		
		// Initialise spinners
		jSpinnerBumpFront.setModel(new SpinnerNumberModel(40, 0, 100, 1));
		jSpinnerBumpRear.setModel(new SpinnerNumberModel(38, 0, 100, 1));
		jSpinnerReboundFront.setModel(new SpinnerNumberModel(70, 0, 100, 1));
		jSpinnerReboundRear.setModel(new SpinnerNumberModel(65, 0, 100, 1));
		jSpinnerSpringsFront.setModel(new SpinnerNumberModel(60, 0, 100, 1));
		jSpinnerSpringsRear.setModel(new SpinnerNumberModel(60, 0, 100, 1));
		jSpinnerAntiRollFront.setModel(new SpinnerNumberModel(60, 0, 100, 1));
        jSpinnerAntiRollRear.setModel(new SpinnerNumberModel(20, 0, 100, 1));
        // Toe and camber run from -4.0 to 4.0 degrees and ride height from 0.0 to 20.0, all in
        // steps of 0.1.
        jSpinnerToeInFront.setModel(new SpinnerNumberModel(0.2, -4.0, 4.0, 0.1));
        jSpinnerToeInRear.setModel(new SpinnerNumberModel(0.1, -4.0, 4.0, 0.1));
        jSpinnerCamberFront.setModel(new SpinnerNumberModel(-2.5, -4.0, 4.0, 0.1));
        jSpinnerCamberRear.setModel(new SpinnerNumberModel(-3.0, -4.0, 4.0, 0.1));
        jSpinnerRideHeightFront.setModel(new SpinnerNumberModel(5.0, 0.0, 20.0, 0.1));
        jSpinnerRideHeightRear.setModel(new SpinnerNumberModel(5.0, 0.0, 20.0, 0.1)); 
        jSpinnerBrakeBiasFront.setModel(new SpinnerNumberModel(65, 0, 100, 1));
        jSpinnerBrakeBiasRear.setModel(new SpinnerNumberModel(35, 0, 100, 1));
        jSpinnerWheelLock.setModel(new SpinnerNumberModel(20, 0, 100, 1));
        jSpinnerSpoilerSizeFront.setModel(new SpinnerNumberModel(65, 0, 100, 1));
		jSpinnerSpoilerSizeRear.setModel(new SpinnerNumberModel(35, 0, 100, 1));
		
        // Gear ratios step by 0.02 between 0.1 and 4.00. The final drive has its own narrower
        // range of 2.7 to 4.7.
        jSpinnerGearI.setModel(new SpinnerNumberModel(2.64, 0.1, 4.00, 0.02));
		jSpinnerGearII.setModel(new SpinnerNumberModel(1.78, 0.1, 4.00, 0.02));
		jSpinnerGearIII.setModel(new SpinnerNumberModel(1.30, 0.1, 4.00, 0.02));
		jSpinnerGearIV.setModel(new SpinnerNumberModel(1.00, 0.1, 4.00, 0.02));
		jSpinnerGearV.setModel(new SpinnerNumberModel(0.76, 0.1, 4.00, 0.02));
		jSpinnerGearVI.setModel(new SpinnerNumberModel(0.62, 0.1, 4.00, 0.02));
        jSpinnerFinalDrive.setModel(new SpinnerNumberModel(3.30, 2.7, 4.7, 0.02));

		// add change listener to the editable setup spinners
		SetupChangeListener setupChangeListener = new SetupChangeListener();
		jSpinnerBumpFront.addChangeListener(setupChangeListener);
		jSpinnerBumpRear.addChangeListener(setupChangeListener);
		jSpinnerReboundFront.addChangeListener(setupChangeListener);
		jSpinnerReboundRear.addChangeListener(setupChangeListener);
		jSpinnerSpringsFront.addChangeListener(setupChangeListener);
		jSpinnerSpringsRear.addChangeListener(setupChangeListener);
		jSpinnerAntiRollFront.addChangeListener(setupChangeListener);
		jSpinnerAntiRollRear.addChangeListener(setupChangeListener);
		jSpinnerToeInFront.addChangeListener(setupChangeListener);
		jSpinnerToeInRear.addChangeListener(setupChangeListener);
		jSpinnerCamberFront.addChangeListener(setupChangeListener);
		jSpinnerCamberRear.addChangeListener(setupChangeListener);
		jSpinnerRideHeightFront.addChangeListener(setupChangeListener);
		jSpinnerRideHeightRear.addChangeListener(setupChangeListener); 
		jSpinnerBrakeBiasFront.addChangeListener(setupChangeListener);
		jSpinnerWheelLock.addChangeListener(setupChangeListener);
		jSpinnerSpoilerSizeFront.addChangeListener(setupChangeListener);
		jSpinnerSpoilerSizeRear.addChangeListener(setupChangeListener);
		jSpinnerGearI.addChangeListener(setupChangeListener);
		jSpinnerGearII.addChangeListener(setupChangeListener);
		jSpinnerGearIII.addChangeListener(setupChangeListener);
		jSpinnerGearIV.addChangeListener(setupChangeListener);
		jSpinnerGearV.addChangeListener(setupChangeListener);
		jSpinnerGearVI.addChangeListener(setupChangeListener);
		jSpinnerFinalDrive.addChangeListener(setupChangeListener);
		
		// The title built here replaces the plain title set in initComponents.
		setTitle("TorveRix " + version);
		
		// FileNotFoundException and InvalidClassException are both subclasses of IOException, so
		// they must be caught before the general IOException handler, or the compiler rejects them
		// as unreachable.
		try {
			viperInstallations.loadFromDat();
		} catch(FileNotFoundException e) {
			// Answering No quits at once. Yes continues with whatever the installations object
			// holds, and the next save creates the data file.
			if( JOptionPane.showConfirmDialog(
					this, 
					"Data file \"TorveRix.dat\" not located, continue?" + "\n\n" +
					"If you say \"Yes\" a new data file will be created in your TorveRix folder.",
			        "Data file not located.",
			        JOptionPane.YES_NO_OPTION
			) == JOptionPane.NO_OPTION) System.exit(0);
		} catch(InvalidClassException e) {
			// Java deserialization throws InvalidClassException when the stored class no longer
			// matches the current one. The warning is informational only, and startup goes on.
			JOptionPane.showMessageDialog(this,
					"Old version of TorveRix.dat found, unfortunately the format has " +
					"changed so we need to recreate it and you will have to add your " +
					"Viper Racing installation locations again."
					,"Old version of TorveRix.dat", JOptionPane.WARNING_MESSAGE);
		} catch(IOException e) {			
			System.err.println("initComponents IOException: " + e.getMessage());
			// Answering No exits and leaves the file as it is. Yes continues, and the next
			// saveToDataFile call replaces the file.
			if( JOptionPane.showConfirmDialog(
					this, 
					"Data file \"TorveRix.dat\" could not be read, continue?" + "\n\n" +
					"If you say \"Yes\" it will be replaced by a new data file.",
			        "Data file not read.",
			        JOptionPane.YES_NO_OPTION
			) == JOptionPane.NO_OPTION) System.exit(0);
		}
		
		// Each stored description becomes a combo item. Adding the first item selects it and fires
		// jComboBoxViperInstDescActionPerformed, which validates that installation and builds its
		// car and track lists.
		Enumeration<String> e = (Enumeration) viperInstallations.installationList.keys();

		while(e.hasMoreElements()) {
 			String t = e.nextElement();
 			System.out.println("read item " + t);
 			jComboBoxViperInstDesc.addItem(t);
 			// The combo and Remove button are enabled inside the loop, so they stay disabled when
 			// no installations were loaded.
 			jComboBoxViperInstDesc.setEnabled(true);
 			jButtonRemove.setEnabled(true);
 		}
		
		// Both option fields are filled before the final validateInstallation call, because that
		// call reads the LapMan field to decide whether the LapMan button can be enabled.
		jTextFieldCommandLineOptions.setText(viperInstallations.commandLineOptions);
		jTextFieldLapManLocation.setText(viperInstallations.lapManLocation);
		// This repeats the validation that the combo event already ran, now with the LapMan field
		// filled in. With no installations the location field is empty, so the checks look for
		// paths such as "/Viper Racing.exe".
		validateInstallation(jTextFieldViperInstLoc.getText());
	}

	/**
	 * Creates every widget, wires each listener to its handler method, and lays the panels out
	 * with GroupLayout. Every setup editing control starts disabled, and refreshSetup enables them
	 * once a setup is loaded.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        jPanelBackground = new JPanel();
        jPanelViperInsts = new JPanel();
        jButtonRemove = new JButton();
        jLabelViperInstDesc = new JLabel();
        jTextFieldViperInstLoc = new JTextField();
        jLabelViperInstLoc = new JLabel();
        jComboBoxViperInstDesc = new JComboBox<Object>();
        jButtonAdd = new JButton();
        jButtonLaunchVR = new JButton();
        jButtonExplore = new JButton();
        jPanelFranksTools = new JPanel();
        jButtonLaunchCarMan = new JButton();
        jButtonLaunchTrackMan = new JButton();
        jButtonLaunchOptMan = new JButton();
        jButtonLaunchLapMan = new JButton();
        jButtonLaunchAICarMan = new JButton();
        jTabbedPaneUtilities = new JTabbedPane();
        jPanelSetupManager = new JPanel();
        jLabelCar = new JLabel();
        jComboBoxCar = new JComboBox<Object>();
        jLabelTrack = new JLabel();
        jComboBoxTrack = new JComboBox<Object>();
        jScrollPaneSetupList = new JScrollPane();
        jListSetupList = new JList<Object>();
        jLabelSetup = new JLabel();
        jLabelSetupName = new JLabel();
        jTextFieldSetupName = new JTextField();
        jPanelChassis = new JPanel();
        jLabelBump = new JLabel();
        jLabelRebound = new JLabel();
        jLabelSprings = new JLabel();
        jLabelAntiRoll = new JLabel();
        jSpinnerBumpFront = new JSpinner();
        jSpinnerReboundFront = new JSpinner();
        jSpinnerSpringsFront = new JSpinner();
        jSpinnerAntiRollFront = new JSpinner();
        jSpinnerBumpRear = new JSpinner();
        jSpinnerReboundRear = new JSpinner();
        jSpinnerSpringsRear = new JSpinner();
        jSpinnerAntiRollRear = new JSpinner();
        jLabelFront = new JLabel();
        jLabelRear = new JLabel();
        jPanelAlign = new JPanel();
        jLabelToeIn = new JLabel();
        jLabelCamber = new JLabel();
        jLabelRideHeight = new JLabel();
        jLabelBrakeBalance = new JLabel();
        jLabelWheelLock = new JLabel();
        jSpinnerRideHeightFront = new JSpinner();
        jSpinnerCamberFront = new JSpinner();
        jSpinnerToeInFront = new JSpinner();
        jSpinnerRideHeightRear = new JSpinner();
        jSpinnerBrakeBiasRear = new JSpinner();
        jSpinnerToeInRear = new JSpinner();
        jSpinnerCamberRear = new JSpinner();
        jSpinnerWheelLock = new JSpinner();
        jSpinnerBrakeBiasFront = new JSpinner();
        jPanelAero = new JPanel();
        jSpinnerSpoilerSizeFront = new JSpinner();
        jSpinnerSpoilerSizeRear = new JSpinner();
        jLabelSpoilerSize = new JLabel();
        jPanelDriveTrain = new JPanel();
        jLabelGearIII = new JLabel();
        jSpinnerGearIII = new JSpinner();
        jLabelGearII = new JLabel();
        jSpinnerGearII = new JSpinner();
        jLabelGearI = new JLabel();
        jSpinnerGearI = new JSpinner();
        jLabelGearV = new JLabel();
        jSpinnerGearV = new JSpinner();
        jLabelGearIV = new JLabel();
        jSpinnerGearIV = new JSpinner();
        jLabelGearVI = new JLabel();
        jSpinnerGearVI = new JSpinner();
        jLabelFinalDrive = new JLabel();
        jSpinnerFinalDrive = new JSpinner();
        jButtonApplySetupChanges = new JButton();
        jButtonCopySetup = new JButton();
        jButtonPasteSetup = new JButton();
        jLabelMaxHPValue = new JLabel();
        jLabelMaxTorqueValue = new JLabel();
        jButtonRefreshCarList = new JButton();
        jPanelOptions = new JPanel();
        jLabelCommandLineOptions = new JLabel();
        jTextFieldCommandLineOptions = new JTextField();
        jLabelLapManLocation = new JLabel();
        jTextFieldLapManLocation = new JTextField();
        jButtonBrowseForLapMan = new JButton();
        jButtonSaveOptions = new JButton();
        jButtonAbout = new JButton();
        jButtonExit = new JButton();

        // DO_NOTHING_ON_CLOSE sends the close button through the Exit handler, so unapplied setup
        // edits are confirmed first, and the window stays open if the user declines.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("TorveRix");
        setLocationByPlatform(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                jButtonExitActionPerformed(null);
            }
            // The windowClosed callback also saves the data file in case the window is disposed
            // without going through Exit.
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jPanelViperInsts.setBorder(BorderFactory.createTitledBorder("Viper Installation"));
        jButtonRemove.setText("Remove");
        jButtonRemove.setToolTipText("Remove a Viper Racing installation from TorveRix (does not remove any game files)");
        // Remove stays disabled until at least one installation is in the combo.
        jButtonRemove.setEnabled(false);
        jButtonRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveActionPerformed(evt);
            }
        });

        jLabelViperInstDesc.setText("Description:");
        // The location field is read-only. It is filled only from the selected installation or
        // from the Add dialog.
        jTextFieldViperInstLoc.setEditable(false);
        jLabelViperInstLoc.setText("Location:");
        jComboBoxViperInstDesc.setEnabled(false);
        // The description combo fires this handler on user picks and also when items are added or
        // removed, so the selection logic lives in jComboBoxViperInstDescActionPerformed.
        jComboBoxViperInstDesc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxViperInstDescActionPerformed(evt);
            }
        });

        jButtonAdd.setText("Add");
        jButtonAdd.setToolTipText("Add a Viper Racing installation to TorveRix");
        jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddActionPerformed(evt);
            }
        });

        // The icon files are loaded from paths relative to the working directory. When a file is
        // missing, the button shows its text alone.
        jButtonLaunchVR.setIcon(new javax.swing.ImageIcon("icons/vipericon.GIF"));
        jButtonLaunchVR.setText("Launch Viper Racing");
        jButtonLaunchVR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLaunchVRActionPerformed(evt);
            }
        });

        jButtonExplore.setText("Explore");
        jButtonExplore.setToolTipText("Open Windows Explorer in the selected Viper Racing folder");
        // Explore starts disabled and is enabled only while an installation is selected.
        jButtonExplore.setEnabled(false);
        jButtonExplore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonExploreActionPerformed(evt);
            }
        });

        // Arranges the description and location rows, the Add/Remove/Explore cluster and the large
        // launch button in a single row of columns.
        GroupLayout jPanelViperInstsLayout = new GroupLayout(jPanelViperInsts);
        jPanelViperInsts.setLayout(jPanelViperInstsLayout);
        jPanelViperInstsLayout.setHorizontalGroup(
        	jPanelViperInstsLayout.createParallelGroup(GroupLayout.LEADING)
        	.add(jPanelViperInstsLayout.createSequentialGroup()
        		.addContainerGap()
        		.add(jPanelViperInstsLayout.createParallelGroup(GroupLayout.LEADING)
        			.add(2, jLabelViperInstLoc)
        			.add(2, jLabelViperInstDesc))
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jPanelViperInstsLayout.createParallelGroup(GroupLayout.LEADING)
        			.add(jTextFieldViperInstLoc, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
        			.add(jComboBoxViperInstDesc, 0, 292, Short.MAX_VALUE))
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jPanelViperInstsLayout.createParallelGroup(GroupLayout.LEADING, false)
        			.add(jPanelViperInstsLayout.createSequentialGroup()
        				.add(jButtonAdd, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(jButtonRemove))
        			.add(jButtonExplore, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jButtonLaunchVR, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
        		.addContainerGap())
        );
        // Gives Add and Remove the same width.
        jPanelViperInstsLayout.linkSize(new Component[] {jButtonAdd, jButtonRemove}, GroupLayout.HORIZONTAL);
        jPanelViperInstsLayout.setVerticalGroup(
            jPanelViperInstsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelViperInstsLayout.createSequentialGroup()
            	.add(jPanelViperInstsLayout.createParallelGroup(GroupLayout.BASELINE)
            		.add(jLabelViperInstDesc)
            		.add(jComboBoxViperInstDesc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            	.addPreferredGap(LayoutStyle.RELATED)
            	.add(jPanelViperInstsLayout.createParallelGroup(GroupLayout.BASELINE)
            		.add(jLabelViperInstLoc)
            		.add(jTextFieldViperInstLoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            		.add(jButtonExplore)))
            	.add(jPanelViperInstsLayout.createParallelGroup(GroupLayout.BASELINE)
            		.add(jButtonAdd)
            		.add(jButtonRemove))
            	.add(jButtonLaunchVR, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
        );

        // The tools panel holds the five external tool launchers. Each one is enabled by
        // validateInstallation only when its executable exists.
        jPanelFranksTools.setBorder(BorderFactory.createTitledBorder("Pat's Tools"));
        jButtonLaunchCarMan.setIcon(new javax.swing.ImageIcon("icons/carman.GIF"));
        jButtonLaunchCarMan.setText("CarMan");
        jButtonLaunchCarMan.setHorizontalAlignment(SwingConstants.LEFT);
        jButtonLaunchCarMan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLaunchCarManActionPerformed(evt);
            }
        });

        jButtonLaunchTrackMan.setIcon(new javax.swing.ImageIcon("icons/trackman.gif"));
        jButtonLaunchTrackMan.setText("TrackMan");
        jButtonLaunchTrackMan.setHorizontalAlignment(SwingConstants.LEFT);
        jButtonLaunchTrackMan.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButtonLaunchTrackMan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLaunchTrackManActionPerformed(evt);
            }
        });

        jButtonLaunchOptMan.setIcon(new javax.swing.ImageIcon("icons/optman.gif"));
        jButtonLaunchOptMan.setText("OptMan");
        jButtonLaunchOptMan.setHorizontalAlignment(SwingConstants.LEFT);
        jButtonLaunchOptMan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLaunchOptManActionPerformed(evt);
            }
        });

        jButtonLaunchLapMan.setIcon(new javax.swing.ImageIcon("icons/lapman.GIF"));
        jButtonLaunchLapMan.setText("LapMan");
        jButtonLaunchLapMan.setHorizontalAlignment(SwingConstants.LEFT);
        jButtonLaunchLapMan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLaunchLapManActionPerformed(evt);
            }
        });

        jButtonLaunchAICarMan.setIcon(new javax.swing.ImageIcon("icons/aicarman.gif"));
        jButtonLaunchAICarMan.setText("AICarMan");
        jButtonLaunchAICarMan.setHorizontalAlignment(SwingConstants.LEFT);
        jButtonLaunchAICarMan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLaunchAICarManActionPerformed(evt);
            }
        });

        GroupLayout jPanelFranksToolsLayout = new GroupLayout(jPanelFranksTools);
        jPanelFranksTools.setLayout(jPanelFranksToolsLayout);
        jPanelFranksToolsLayout.setHorizontalGroup(
        	jPanelFranksToolsLayout.createParallelGroup(GroupLayout.LEADING)
        	.add(jPanelFranksToolsLayout.createSequentialGroup()
        		.addContainerGap()
        		.add(jButtonLaunchAICarMan, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jButtonLaunchCarMan, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jButtonLaunchLapMan, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jButtonLaunchOptMan, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jButtonLaunchTrackMan, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
        		.addContainerGap(20, Short.MAX_VALUE))
        );
        // All five launcher buttons share one width.
        jPanelFranksToolsLayout.linkSize(new Component[] {jButtonLaunchAICarMan, jButtonLaunchCarMan, jButtonLaunchLapMan, jButtonLaunchOptMan, jButtonLaunchTrackMan}, GroupLayout.HORIZONTAL);
        jPanelFranksToolsLayout.setVerticalGroup(
        	jPanelFranksToolsLayout.createParallelGroup(GroupLayout.LEADING)
        	.add(jPanelFranksToolsLayout.createParallelGroup(GroupLayout.BASELINE)
        		.add(jButtonLaunchAICarMan, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
        		.add(jButtonLaunchCarMan, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
        		.add(jButtonLaunchLapMan, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
        		.add(jButtonLaunchOptMan, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
        		.add(jButtonLaunchTrackMan, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
        );

        jLabelCar.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelCar.setText("Car:");
        // Changing the car reloads no setup. The handler only redraws the current setup against
        // the new car's ranges.
        jComboBoxCar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxCarActionPerformed(evt);
            }
        });

        jLabelTrack.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelTrack.setText("Track:");
        // The track handler checks for unapplied edits before it switches, and restores the
        // previous track if the user refuses.
        jComboBoxTrack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxTrackActionPerformed(evt);
            }
        });

        // Single selection keeps one list index for one record: 0 is the current setup in csuFile
        // and 1 to 8 are the slots in setFile.
        jListSetupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListSetupList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jListSetupListValueChanged(evt);
            }
        });

        jScrollPaneSetupList.setViewportView(jListSetupList);

        jLabelSetup.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelSetup.setText("Setup:");
        jLabelSetupName.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelSetupName.setText("Setup Name:");
        // The name field starts disabled and refreshSetup enables it once a setup is loaded.
        jTextFieldSetupName.setEnabled(false);
        // Each typed character marks the setup as modified.
        jTextFieldSetupName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextFieldSetupNameKeyTyped(evt);
            }
        });

        jPanelChassis.setBorder(BorderFactory.createTitledBorder("Chassis"));
        jLabelBump.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBump.setText("Bump %:");
        jLabelRebound.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelRebound.setText("Rebound %:");
        jLabelSprings.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelSprings.setText("Springs %:");
        jLabelAntiRoll.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelAntiRoll.setText("Anti-Roll %:");
        // The chassis spinners stay disabled until a setup is loaded. disableSetupFields and
        // refreshSetup toggle every component in this panel together.
        jSpinnerBumpFront.setEnabled(false);
        jSpinnerReboundFront.setEnabled(false);
        jSpinnerSpringsFront.setEnabled(false);
        jSpinnerAntiRollFront.setEnabled(false);
        jSpinnerBumpRear.setEnabled(false);
        jSpinnerReboundRear.setEnabled(false);
        jSpinnerSpringsRear.setEnabled(false);
        jSpinnerAntiRollRear.setEnabled(false);
        jLabelFront.setText("Front");
        jLabelRear.setText("Rear");

        // Three columns: fixed-width right-aligned labels, then the front spinners under "Front",
        // then the rear spinners under "Rear".
        GroupLayout jPanelChassisLayout = new GroupLayout(jPanelChassis);
        jPanelChassis.setLayout(jPanelChassisLayout);
        jPanelChassisLayout.setHorizontalGroup(
        	jPanelChassisLayout.createParallelGroup(GroupLayout.LEADING)
        	.add(jPanelChassisLayout.createSequentialGroup()
        		.add(jPanelChassisLayout.createParallelGroup(GroupLayout.LEADING)
        			.add(2, jLabelBump, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
        			.add(2, jLabelRebound, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
        			.add(2, jLabelSprings, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
        			.add(2, jLabelAntiRoll, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jPanelChassisLayout.createParallelGroup(GroupLayout.LEADING)
        			.add(jSpinnerBumpFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        			.add(jSpinnerReboundFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        			.add(jSpinnerSpringsFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        			.add(jSpinnerAntiRollFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        			.add(jLabelFront))
        		.addPreferredGap(LayoutStyle.RELATED)
        		.add(jPanelChassisLayout.createParallelGroup(GroupLayout.LEADING)
        			.add(jLabelRear)
        			.add(jSpinnerSpringsRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        			.add(jSpinnerReboundRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        			.add(jSpinnerBumpRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
        			.add(jSpinnerAntiRollRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
        );
        jPanelChassisLayout.setVerticalGroup(
        	jPanelChassisLayout.createParallelGroup(GroupLayout.LEADING)
        	.add(jPanelChassisLayout.createSequentialGroup()
        		.add(jPanelChassisLayout.createParallelGroup(GroupLayout.LEADING)
        			.add(2, jPanelChassisLayout.createSequentialGroup()
        				.add(jPanelChassisLayout.createParallelGroup(GroupLayout.BASELINE)
        					.add(jLabelFront)
        					.add(jLabelRear))
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(jPanelChassisLayout.createParallelGroup(GroupLayout.BASELINE)
        					.add(jLabelBump)
        					.add(jSpinnerBumpFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(jPanelChassisLayout.createParallelGroup(GroupLayout.BASELINE)
        					.add(jSpinnerReboundFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        					.add(jLabelRebound))
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(jPanelChassisLayout.createParallelGroup(GroupLayout.BASELINE)
        					.add(jLabelSprings)
        					.add(jSpinnerSpringsFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(jPanelChassisLayout.createParallelGroup(GroupLayout.BASELINE)
        					.add(jLabelAntiRoll)
        					.add(jSpinnerAntiRollFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        			.add(2, jPanelChassisLayout.createSequentialGroup()
        				.add(jSpinnerBumpRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(jSpinnerReboundRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(jSpinnerSpringsRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(jSpinnerAntiRollRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        		)
        	.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelAlign.setBorder(BorderFactory.createTitledBorder("Align"));
        jLabelToeIn.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelToeIn.setText("Toe-in \u00b0:");
        jLabelCamber.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelCamber.setText("Camber \u00b0:");
        jLabelRideHeight.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelRideHeight.setText("Ride height \":");
        jLabelBrakeBalance.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBrakeBalance.setText("Brake bias %:");
        jLabelWheelLock.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelWheelLock.setText("Wheel lock \u00b0:");
        // refreshSetup enables these with the rest of the panel, then disables the rear brake bias
        // spinner again and turns off any spinner whose car bounds are equal.
        jSpinnerRideHeightFront.setEnabled(false);
        jSpinnerCamberFront.setEnabled(false);
        jSpinnerToeInFront.setEnabled(false);
        jSpinnerRideHeightRear.setEnabled(false);
        jSpinnerBrakeBiasRear.setEnabled(false);
        jSpinnerToeInRear.setEnabled(false);
        jSpinnerCamberRear.setEnabled(false);
        jSpinnerWheelLock.setEnabled(false);
        jSpinnerBrakeBiasFront.setEnabled(false);

        // The Align panel uses the same three-column pattern as Chassis. Wheel lock has only a
        // front column.
        GroupLayout jPanelAlignLayout = new GroupLayout(jPanelAlign);
        jPanelAlign.setLayout(jPanelAlignLayout);
        jPanelAlignLayout.setHorizontalGroup(
        	jPanelAlignLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelAlignLayout.createSequentialGroup()
                .add(jPanelAlignLayout.createParallelGroup(GroupLayout.LEADING)
                	.add(jLabelWheelLock, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                	.add(jLabelToeIn, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                	.add(jLabelCamber, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                	.add(jLabelRideHeight, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                	.add(jLabelBrakeBalance, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanelAlignLayout.createParallelGroup(GroupLayout.LEADING)
                	.add(jSpinnerRideHeightFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                	.add(jSpinnerCamberFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                	.add(jSpinnerToeInFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                	.add(jSpinnerWheelLock, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                	.add(jSpinnerBrakeBiasFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanelAlignLayout.createParallelGroup(GroupLayout.LEADING)
                	.add(jSpinnerRideHeightRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                	.add(jSpinnerBrakeBiasRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                	.add(jSpinnerToeInRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                	.add(jSpinnerCamberRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
		);
        jPanelAlignLayout.setVerticalGroup(
        	jPanelAlignLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelAlignLayout.createParallelGroup(GroupLayout.TRAILING)
            	.add(jPanelAlignLayout.createParallelGroup(GroupLayout.LEADING)
            		.add(jPanelAlignLayout.createSequentialGroup()
            			.add(jPanelAlignLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(jSpinnerToeInFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(jLabelToeIn))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanelAlignLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(jSpinnerCamberFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(jLabelCamber))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanelAlignLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(jSpinnerRideHeightFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(jLabelRideHeight))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanelAlignLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(jSpinnerBrakeBiasFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(jLabelBrakeBalance))
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jSpinnerWheelLock, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            		.add(jPanelAlignLayout.createSequentialGroup()
            			.add(jSpinnerToeInRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jSpinnerCamberRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jSpinnerRideHeightRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jSpinnerBrakeBiasRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            	.add(jLabelWheelLock))
        );

        // The Aero panel puts a label beside the front and rear spoiler spinners in one row.
        jPanelAero.setBorder(BorderFactory.createTitledBorder("Aero"));
        jSpinnerSpoilerSizeFront.setEnabled(false);
        jSpinnerSpoilerSizeRear.setEnabled(false);
        jLabelSpoilerSize.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelSpoilerSize.setText("Spoiler size %:");

        GroupLayout jPanelAeroLayout = new GroupLayout(jPanelAero);
        jPanelAero.setLayout(jPanelAeroLayout);
        jPanelAeroLayout.setHorizontalGroup(
        	jPanelAeroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelAeroLayout.createSequentialGroup()
            	.add(jLabelSpoilerSize, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
            	.addPreferredGap(LayoutStyle.RELATED)
            	.add(jSpinnerSpoilerSizeFront, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
            	.addPreferredGap(LayoutStyle.RELATED)
            	.add(jSpinnerSpoilerSizeRear, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
		);
        jPanelAeroLayout.setVerticalGroup(
        	jPanelAeroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelAeroLayout.createParallelGroup(GroupLayout.BASELINE)
            	.add(jSpinnerSpoilerSizeFront, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            	.add(jSpinnerSpoilerSizeRear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            	.add(jLabelSpoilerSize))
        );        

        // Gear and final drive spinners start disabled. The final drive is later enabled only for
        // cars whose two ratio bounds differ.
        jPanelDriveTrain.setBorder(BorderFactory.createTitledBorder("Drivetrain"));
        jLabelGearIII.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelGearIII.setText("III:");
        jSpinnerGearIII.setEnabled(false);
        jLabelGearII.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelGearII.setText("II:");
        jSpinnerGearII.setEnabled(false);
        jLabelGearI.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelGearI.setText("I:");
        jSpinnerGearI.setEnabled(false);
        jLabelGearV.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelGearV.setText("V:");
        jSpinnerGearV.setEnabled(false);
        jLabelGearIV.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelGearIV.setText("IV:");
        jSpinnerGearIV.setEnabled(false);
        jLabelGearVI.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelGearVI.setText("VI:");
        jSpinnerGearVI.setEnabled(false);
        jLabelFinalDrive.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelFinalDrive.setText("Final:");
        jSpinnerFinalDrive.setEnabled(false);
        
        GroupLayout jPanelDriveTrainLayout = new GroupLayout(jPanelDriveTrain);
        jPanelDriveTrain.setLayout(jPanelDriveTrainLayout);
        jPanelDriveTrainLayout.setHorizontalGroup(
        	jPanelDriveTrainLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelDriveTrainLayout.createSequentialGroup()
	        	.add(jLabelGearIII, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
	        	.addPreferredGap(LayoutStyle.RELATED)
	        	.add(jSpinnerGearIII, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .add(jPanelDriveTrainLayout.createSequentialGroup()
	        	.add(jLabelGearII, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
	        	.addPreferredGap(LayoutStyle.RELATED)
	        	.add(jSpinnerGearII, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .add(jPanelDriveTrainLayout.createSequentialGroup()
	        	.add(jLabelGearI, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
	        	.addPreferredGap(LayoutStyle.RELATED)
	        	.add(jSpinnerGearI, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .add(jPanelDriveTrainLayout.createSequentialGroup()
	        	.add(jLabelGearV, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
	        	.addPreferredGap(LayoutStyle.RELATED)
	        	.add(jSpinnerGearV, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .add(jPanelDriveTrainLayout.createSequentialGroup()
	        	.add(jLabelGearIV, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
	        	.addPreferredGap(LayoutStyle.RELATED)
	        	.add(jSpinnerGearIV, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .add(jPanelDriveTrainLayout.createSequentialGroup()
	        	.add(jLabelGearVI, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
	        	.addPreferredGap(LayoutStyle.RELATED)
	        	.add(jSpinnerGearVI, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .add(jPanelDriveTrainLayout.createSequentialGroup()
	        	.add(jLabelFinalDrive, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
	        	.addPreferredGap(LayoutStyle.RELATED)
	        	.add(jSpinnerFinalDrive, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
	    );
        jPanelDriveTrainLayout.setVerticalGroup(
	    	jPanelDriveTrainLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelDriveTrainLayout.createSequentialGroup()
            	.add(jPanelDriveTrainLayout.createParallelGroup(GroupLayout.BASELINE)
            		.add(jLabelGearI)
            		.add(jSpinnerGearI, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            	.addPreferredGap(LayoutStyle.RELATED)
            	.add(jPanelDriveTrainLayout.createParallelGroup(GroupLayout.BASELINE)
            		.add(jLabelGearII)
            		.add(jSpinnerGearII, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
            	.add(jPanelDriveTrainLayout.createParallelGroup(GroupLayout.BASELINE)
            		.add(jLabelGearIII)
            		.add(jSpinnerGearIII, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            	.addPreferredGap(LayoutStyle.RELATED)
       		    .add(jPanelDriveTrainLayout.createParallelGroup(GroupLayout.BASELINE)
		            .add(jLabelGearIV)
		            .add(jSpinnerGearIV, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
       		    .add(jPanelDriveTrainLayout.createParallelGroup(GroupLayout.LEADING, false)
           		    .add(jPanelDriveTrainLayout.createSequentialGroup()
           		    	.add(62, 62, 62)
           		    	// final drive sits alongside gears V and VI
            			.add(jPanelDriveTrainLayout.createParallelGroup(GroupLayout.BASELINE)
            				.add(jLabelFinalDrive)
            				.add(jSpinnerFinalDrive, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
	        		.add(jPanelDriveTrainLayout.createSequentialGroup()
	        			.addPreferredGap(LayoutStyle.RELATED)
	        			.add(jPanelDriveTrainLayout.createParallelGroup(GroupLayout.BASELINE)
	        				.add(jLabelGearV)
	        				.add(jSpinnerGearV, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	        			.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        			.add(jPanelDriveTrainLayout.createParallelGroup(GroupLayout.BASELINE)
	        				.add(jLabelGearVI)
	        				.add(jSpinnerGearVI, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	        			.add(32, 32, 32)
		    )))
		);
        
        // Apply is enabled only while setupModified is true.
        jButtonApplySetupChanges.setText("Apply Changes");
        jButtonApplySetupChanges.setEnabled(false);
        jButtonApplySetupChanges.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplySetupChangesActionPerformed(evt);
            }
        });

        // Copy and Paste become usable only once a setup has been loaded.
        jButtonCopySetup.setText("Copy Setup");
        jButtonCopySetup.setEnabled(false);
        jButtonCopySetup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCopySetupActionPerformed(evt);
            }
        });

        jButtonPasteSetup.setText("Paste Setup");
        jButtonPasteSetup.setEnabled(false);
        jButtonPasteSetup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPasteSetupActionPerformed(evt);
            }
        });

        jLabelMaxHPValue.setHorizontalAlignment(SwingConstants.LEFT);
        // A single space keeps the labels at text height before any car is picked.
        jLabelMaxHPValue.setText(" ");
        jLabelMaxTorqueValue.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelMaxTorqueValue.setText(" ");
        jButtonRefreshCarList.setText("Refresh");
        jButtonRefreshCarList.setToolTipText("Refresh car list (after installing new cars)");
        // Refresh stays disabled until an installation is selected, because its handler calls
        // selectedViperInstallation directly.
        jButtonRefreshCarList.setEnabled(false);
        jButtonRefreshCarList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRefreshCarListActionPerformed(evt);
            }
        });

        // Lays out the track, car and setup list column on the left and the name field, the edit
        // panels and the Copy/Paste/Apply buttons on the right.
        GroupLayout jPanelSetupManagerLayout = new GroupLayout(jPanelSetupManager);
        jPanelSetupManager.setLayout(jPanelSetupManagerLayout);
        jPanelSetupManagerLayout.setHorizontalGroup(
        	jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelSetupManagerLayout.createSequentialGroup()
            	.addContainerGap()
            	.add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING, false)
            		.add(jLabelSetup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            		.add(jLabelCar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            		.add(jLabelTrack, GroupLayout.DEFAULT_SIZE, 44, Short.MAX_VALUE))
            	.addPreferredGap(LayoutStyle.RELATED)
            	.add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING)
            		.add(jPanelSetupManagerLayout.createSequentialGroup()
            			.add(jLabelMaxHPValue, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jLabelMaxTorqueValue, GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE))
            		.add(jComboBoxTrack, 0, 244, Short.MAX_VALUE)
            		.add(2, jPanelSetupManagerLayout.createSequentialGroup()
            			.add(jComboBoxCar, 0, 167, Short.MAX_VALUE)
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jButtonRefreshCarList))
            		.add(jScrollPaneSetupList, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE))
            	.addPreferredGap(LayoutStyle.RELATED)
            	.add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING, false)
            		.add(jPanelSetupManagerLayout.createSequentialGroup()
            			.add(jLabelSetupName, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
            			.add(28, 28, 28)
            			.add(jTextFieldSetupName))
            		.add(jPanelSetupManagerLayout.createSequentialGroup()
            			.add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING)
            				.add(jPanelChassis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            	.add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.TRAILING, false)
			            		.add(1, jPanelAero, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			            		.add(1, jPanelAlign, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
			            .addPreferredGap(LayoutStyle.RELATED)
			            .add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING, false)
			            	.add(jButtonApplySetupChanges, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			            	.add(jButtonPasteSetup, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
			            	.add(jButtonCopySetup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			            	.add(jPanelDriveTrain, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))))
            	.addContainerGap())
        );
        // The Car, Track and Setup labels share one width so their fields line up.
        jPanelSetupManagerLayout.linkSize(new Component[] {jLabelCar, jLabelSetup, jLabelTrack}, GroupLayout.HORIZONTAL);
        jPanelSetupManagerLayout.setVerticalGroup(
        	jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelSetupManagerLayout.createSequentialGroup()
            	.addContainerGap()
            	.add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING, false)
            		.add(jPanelSetupManagerLayout.createSequentialGroup()
            			.add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.BASELINE)
            				.add(jLabelSetupName)
            				.add(jTextFieldSetupName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING)
            				.add(jPanelSetupManagerLayout.createSequentialGroup()
            					.add(jPanelChassis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					            .addPreferredGap(LayoutStyle.RELATED)
					            .add(jPanelAlign, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					            .addPreferredGap(LayoutStyle.RELATED)
					            .add(jPanelAero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			            	.add(jPanelSetupManagerLayout.createSequentialGroup()
					            .add(jPanelDriveTrain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					            .addPreferredGap(LayoutStyle.RELATED)
					            .add(jButtonCopySetup)
					            .addPreferredGap(LayoutStyle.RELATED)
					            .add(jButtonPasteSetup)
					            .addPreferredGap(LayoutStyle.RELATED)
					            .add(jButtonApplySetupChanges)))
            		)
            		.add(jPanelSetupManagerLayout.createSequentialGroup()
			            .add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.BASELINE)
			            	.add(jComboBoxTrack, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            	.add(jLabelTrack))
			            .addPreferredGap(LayoutStyle.RELATED)
			            .add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.BASELINE)
			            	.add(jLabelCar)
			            	.add(jButtonRefreshCarList)
			            	.add(jComboBoxCar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			            .addPreferredGap(LayoutStyle.RELATED)
			            .add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.BASELINE)
        					.add(jLabelMaxHPValue)
        					.add(jLabelMaxTorqueValue))
			            .addPreferredGap(LayoutStyle.RELATED)
			            .add(jPanelSetupManagerLayout.createParallelGroup(GroupLayout.LEADING)
			            	.add(jScrollPaneSetupList, GroupLayout.PREFERRED_SIZE, 304, GroupLayout.PREFERRED_SIZE)
			            	.add(jLabelSetup)))
            	)
            	.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The Setup Manager tab comes first, so it is shown at startup.
        jTabbedPaneUtilities.addTab("Setup Manager", jPanelSetupManager);
        jLabelCommandLineOptions.setText("Command line options:");
        // This default is replaced in the constructor by the saved command line options.
        jTextFieldCommandLineOptions.setText("-nocanary");
        jTextFieldCommandLineOptions.setToolTipText("Command line options to use when launching the game");
        // Typing into either option field enables Save Options. Nothing is written until that
        // button is pressed.
        jTextFieldCommandLineOptions.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextFieldCommandLineOptionsKeyTyped(evt);
            }
        });

        jLabelLapManLocation.setText("LapMan location:");
        jTextFieldLapManLocation.setToolTipText("The location of your LapMan.exe");
        jTextFieldLapManLocation.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextFieldLapManLocationKeyTyped(evt);
            }
        });

        jButtonBrowseForLapMan.setText("Browse");
        jButtonBrowseForLapMan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForLapManActionPerformed(evt);
            }
        });

        jButtonSaveOptions.setText("Save Options");
        // Save Options is enabled by typing or browsing and disabled again by a successful
        // saveToDataFile.
        jButtonSaveOptions.setEnabled(false);
        jButtonSaveOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSaveOptionsActionPerformed(evt);
            }
        });

        GroupLayout jPanelOptionsLayout = new GroupLayout(jPanelOptions);
        jPanelOptions.setLayout(jPanelOptionsLayout);
        jPanelOptionsLayout.setHorizontalGroup(
        	jPanelOptionsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelOptionsLayout.createSequentialGroup()
            	.addContainerGap()
            	.add(jPanelOptionsLayout.createParallelGroup(GroupLayout.LEADING)
            		.add(jPanelOptionsLayout.createSequentialGroup()
            			.add(jPanelOptionsLayout.createParallelGroup(GroupLayout.TRAILING, false)
            				.add(1, jLabelLapManLocation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            				.add(1, jLabelCommandLineOptions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jPanelOptionsLayout.createParallelGroup(GroupLayout.LEADING, false)
            				.add(jTextFieldLapManLocation)
            				.add(jTextFieldCommandLineOptions, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE))
            			.addPreferredGap(LayoutStyle.RELATED)
            			.add(jButtonBrowseForLapMan))
            		.add(jButtonSaveOptions))
            	.addContainerGap(185, Short.MAX_VALUE))
        );
        jPanelOptionsLayout.setVerticalGroup(
        	jPanelOptionsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelOptionsLayout.createSequentialGroup()
            	.addContainerGap()
            	.add(jPanelOptionsLayout.createParallelGroup(GroupLayout.BASELINE)
            		.add(jLabelCommandLineOptions)
            		.add(jTextFieldCommandLineOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            	.addPreferredGap(LayoutStyle.RELATED)
            	.add(jPanelOptionsLayout.createParallelGroup(GroupLayout.BASELINE)
            		.add(jLabelLapManLocation)
            		.add(jTextFieldLapManLocation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            		.add(jButtonBrowseForLapMan))
            	.addPreferredGap(LayoutStyle.RELATED)
            	.add(jButtonSaveOptions)
            	.addContainerGap(326, Short.MAX_VALUE))
        );

        jTabbedPaneUtilities.addTab("Options", jPanelOptions);
        jButtonAbout.setText("About");
        jButtonAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAboutActionPerformed(evt);
            }
        });

        jButtonExit.setText("Exit");
        jButtonExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonExitActionPerformed(evt);
            }
        });

        // The installation panel, the tools panel, the tabs and the About/Exit row are stacked top
        // to bottom. Only the tabbed pane grows vertically.
        GroupLayout jPanelBackgroundLayout = new GroupLayout(jPanelBackground);
        jPanelBackground.setLayout(jPanelBackgroundLayout);
        jPanelBackgroundLayout.setHorizontalGroup(
        	jPanelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelBackgroundLayout.createSequentialGroup()
            .addContainerGap()
            .add(jPanelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            	.add(jPanelBackgroundLayout.createSequentialGroup()
            		.add(jButtonAbout)
            		.addPreferredGap(LayoutStyle.RELATED, 608, Short.MAX_VALUE)
            		.add(jButtonExit))
            	.add(jPanelFranksTools, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            	.add(2, jTabbedPaneUtilities, 0, 0, Short.MAX_VALUE)
            	.add(jPanelViperInsts, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())          
        );
        jPanelBackgroundLayout.setVerticalGroup(
        	jPanelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelBackgroundLayout.createSequentialGroup()
            .addContainerGap()
            .add(jPanelViperInsts, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanelFranksTools, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jTabbedPaneUtilities, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanelBackgroundLayout.createParallelGroup(GroupLayout.BASELINE)
            	.add(jButtonAbout, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .add(jButtonExit))
            .addContainerGap())
        );

        // The background panel fills the whole content pane in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
        	layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
        	layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the window to the preferred sizes set by the layouts.
        pack();
    }//GEN-END:initComponents

	/**
	 * Copies both option fields into the stored settings, then saves, which disables the button
	 * again when the write succeeds. If the write fails, the button stays enabled.
	 */
	private void jButtonSaveOptionsActionPerformed(ActionEvent evt) {
		viperInstallations.commandLineOptions = jTextFieldCommandLineOptions.getText();
		viperInstallations.lapManLocation = jTextFieldLapManLocation.getText();
		saveToDataFile();
	}

	/**
	 * Any typed character enables saving, even one that leaves the text unchanged.
	 */
	private void jTextFieldLapManLocationKeyTyped(KeyEvent evt) {
		jButtonSaveOptions.setEnabled(true);
	}

	private void jTextFieldCommandLineOptionsKeyTyped(KeyEvent evt) {
		jButtonSaveOptions.setEnabled(true);
	}

	/**
	 * The file chooser opens at C:\ and shows LapMan executables through LapManExeFileFilter.
	 * Approving fills the field and enables Save Options. Cancelling leaves the field as it was.
	 */
	private void jButtonBrowseForLapManActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();

		LapManExeFileFilter fileFilter = new LapManExeFileFilter();
        
		fc.setCurrentDirectory(new File("C:\\"));
		fc.setFileFilter(fileFilter);
		fc.setDialogTitle("Select LapMan Executable");
		fc.setApproveButtonText("Select");

		int returnVal = fc.showOpenDialog(this);
        
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			jTextFieldLapManLocation.setText(fc.getSelectedFile().getAbsolutePath());
			jButtonSaveOptions.setEnabled(true);
		}
	}

	/**
	 * Rescans the selected installation's cars, rebuilds the car combo from the new list and saves
	 * the updated installation data.
	 */
	private void jButtonRefreshCarListActionPerformed(ActionEvent evt) {
		selectedViperInstallation.refreshCars();
		refreshCarList();
		saveToDataFile();
	}

	/**
	 * Saves the installation list whenever the window is disposed.
	 */
	private void formWindowClosed(WindowEvent evt) {
		saveToDataFile();
	}

	/**
	 * removeAllItems fires this handler with index -1, so the bounds check clears the car and its
	 * labels instead of indexing an empty list.
	 */
	private void jComboBoxCarActionPerformed(ActionEvent evt) {
		if(jComboBoxCar.getSelectedIndex() >= 0 && jComboBoxCar.getSelectedIndex() < selectedViperInstallation.cars.getCarCount()) {
			selectedCar = selectedViperInstallation.cars.getCar(jComboBoxCar.getSelectedIndex());
			// "%.0f" rounds to whole numbers, so a maximum of 450.4 HP at 5200 rpm shows as "450
			// HP @ 5200 rpm".
			jLabelMaxHPValue.setText(String.format("%.0f HP @ %.0f rpm", selectedCar.getMaxHP(), selectedCar.getMaxHPRPM()));
			jLabelMaxTorqueValue.setText(String.format("%.0f lb. ft. @ %.0f rpm", selectedCar.getMaxTorque(), selectedCar.getMaxTorqueRPM()));

			// Logs the car's front and rear ride height bounds, which setupHasBeenModified and
			// refreshSetup use for scaling.
			System.out.println("front ground clearance range " + selectedCar.cf.fground_clearance1.get() + " - " + selectedCar.cf.fground_clearance2.get());
			System.out.println("rear ground clearance range " + selectedCar.cf.rground_clearance1.get() + " - " + selectedCar.cf.rground_clearance2.get());
		} else {
			selectedCar = null;
			jLabelMaxHPValue.setText("");
			jLabelMaxTorqueValue.setText("");			
		}
		// The list selection is unchanged, so refreshSetup skips reading from disk and only
		// recomputes the scaled spinner values with the new car's bounds.
		refreshSetup(false);
	}

	/**
	 * Runs on user picks and also when refreshTrackList clears and refills the combo.
	 */
	private void jComboBoxTrackActionPerformed(ActionEvent evt) {
		if(loseChanges()) {
			setupHasNotBeenModified(); // the user agreed to lose the edits, so reloading asks no more
			// Recorded after the user agrees, so a later refusal returns to this track.
			previousTrackListIndex = jComboBoxTrack.getSelectedIndex();
			// If dataDirModified reports a change, the track list is rebuilt before the selected
			// index is read, so the index refers to the fresh list.
			if(selectedViperInstallation != null && selectedViperInstallation.dataDirModified()) {
				JOptionPane.showMessageDialog(
					this,
					"Data directory change detected, refreshing track list.",
					"Data directory change detected",
					JOptionPane.WARNING_MESSAGE
				);
				selectedViperInstallation.refreshTracks();
				refreshTrackList();
			}
			// With no selection (-1), selectedTrack keeps its previous value.
			if(jComboBoxTrack.getSelectedIndex() >= 0) {
				selectedTrack = (Track)selectedViperInstallation.tracks.tracks.get(jComboBoxTrack.getSelectedIndex());
			}
			// The setup list is rebuilt for the new track first. Setting previousSetupListIndex to
			// -2 then makes refreshSetup re-read the file even when the list index is unchanged,
			// because that index now points into a different track's files.
			refreshSetupList();
			previousSetupListIndex = -2;
			refreshSetup(false);
		} else {
			// Restoring the old index fires this handler again.
			jComboBoxTrack.setSelectedIndex(previousTrackListIndex);
		}
	}

	private void jListSetupListValueChanged(ListSelectionEvent evt) {
		// Adjusting events come mid-drag and are ignored. Events raised while refreshSetupList
		// replaces the data are ignored as well, and that method restores the selection itself.
		if(!evt.getValueIsAdjusting() && !refreshingSetupList) {
			System.out.println("calling refreshSetup from jListSetupListValueChanged");
			refreshSetup(false);
		}  
	}
	
	/**
	 * Pressing Enter in the name field only logs. Name edits are picked up through the key
	 * listener and setupHasBeenModified.
	 */
	class SetupNameActionListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			System.out.println("SetupName actionPerformed");
		}
	}
	
	class SetupChangeListener implements ChangeListener {
		/**
		 * Ignores the spinner changes refreshSetup makes while loading, so only user edits mark
		 * the setup as modified.
		 */
		public void stateChanged(ChangeEvent e) {
			if(!refreshingSetup) setupHasBeenModified();
		}
	}

	/**
	 * Rejects names of 64 characters or more. A 63-character name passes and a 64-character name
	 * shows the error.
	 */
	class SetupDescriptionVerifier extends InputVerifier {
	    public boolean verify(JComponent input) {
	        JTextField tf = (JTextField)input;
	        // the setup description holds at most 63 characters
	        if(tf.getText().length() >= 64) {
	            // The dialog is centred on the field's parent container.
	            JOptionPane.showMessageDialog(input.getParent(), 
	            	"You can only enter up to 63 characters for the setup description, and only the first part may be visible in the game.",
	            	"Setup description too long", JOptionPane.ERROR_MESSAGE
	            );
	            // Returning false keeps keyboard focus in the name field until the text is short
	            // enough.
	            return false;
	        }
	        return true;
	    }
	}

	/**
	 * Key listeners run before the field inserts the typed character, so the name copied into the
	 * setup here can be one keystroke behind. Apply, Copy and refreshSetup read the field again.
	 */
	private void jTextFieldSetupNameKeyTyped(KeyEvent evt) {
		setupHasBeenModified();
	}

	/**
	 * Writes selectedSetup's bytes back at the location of the selected list entry, then re-reads
	 * the list. The setup must pass isValid first. Otherwise the user sees invalidReason and
	 * nothing is written.
	 */
	private void jButtonApplySetupChangesActionPerformed(ActionEvent evt) {
		RandomAccessFile f = null;
		int index = jListSetupList.getSelectedIndex();
		int written = 0;
		
		selectedSetup.description.set(jTextFieldSetupName.getText());
		
		selectedSetup.print();
		if(selectedSetup.isValid()) {
			// The buffer is rewound so the channel writes from its first byte. FileChannel.write
			// writes the bytes remaining after the position.
			selectedSetup.getByteBuffer().position(0);
			System.out.println("bytebuffer position " + selectedSetup.getByteBuffer().position() + ", bytebuffer remaining " + selectedSetup.getByteBuffer().remaining() + ", selectedsetup size " + selectedSetup.size());
			try {
				// Index 0 is the current setup, which takes up csuFile from offset 0.
				if(index == 0) {
					f = new RandomAccessFile(selectedTrack.csuFile, "rw");
					written = f.getChannel().write(selectedSetup.getByteBuffer());					
					f.close();
				} else if(index >= 1 && index <= 8) {
					// Slot k (1 to 8) starts after the header and k-1 earlier records. If size()
					// were S bytes, slot 3 would start at 12+2S. Other indexes write nothing.
					f = new RandomAccessFile(selectedTrack.setFile, "rw");
					// saved setups follow a 12 byte header
					f.skipBytes(12+(index-1)*selectedSetup.size());
					written = f.getChannel().write(selectedSetup.getByteBuffer());
					f.close();
				}
				System.out.println(written + " bytes written");
				// After a successful write, the modified flag is cleared and the list is re-read
				// so the new description appears in it.
				setupHasNotBeenModified();
				refreshSetupList();
			} catch(Exception ex) {
				// On failure the file is closed, the error is shown and the method returns with
				// setupModified still set, so Apply stays enabled for a retry.
				try { if(f != null) f.close(); } catch(IOException ex2) { }
				JOptionPane.showMessageDialog(this, "Error writing setup changes:\n\n" + ex, "Error writing setup changes", JOptionPane.ERROR_MESSAGE);
				System.err.println("Error writing setup changes: " + ex);
				ex.printStackTrace();
				return;
			}
			
		} else {
			JOptionPane.showMessageDialog(
				this, 
				"Setup is not valid:" + '\n' + '\n' + selectedSetup.invalidReason(), 
				"Setup is not valid", 
				JOptionPane.ERROR_MESSAGE
			);
		}

	}

	/**
	 * Takes the name from the field first so the copied setup has the latest name, then keeps the
	 * result of Setup.clone as the clipboard.
	 */
	private void jButtonCopySetupActionPerformed(ActionEvent evt) {
		selectedSetup.description.set(jTextFieldSetupName.getText());
		clipBoardSetup = (Setup)selectedSetup.clone();
	}

	private void jButtonPasteSetupActionPerformed(ActionEvent evt) {
		// selectedSetup now refers to a clone of the clipboard rather than the track's own setup
		// object.
		selectedSetup = (Setup)clipBoardSetup.clone();
		System.out.println("calling refreshSetup from jButtonPasteSetupActionPerformed");
		// wasPasted=true makes refreshSetup skip reading from disk and only fill the spinners.
		// setupHasBeenModified then writes those values back into the clone, and Apply can save it
		// into the selected entry.
		refreshSetup(true);
		setupHasBeenModified();
	}

	private void jButtonExitActionPerformed(ActionEvent evt) {
		// Exits only if there are no unapplied edits or the user agrees to drop them. The
		// installation data is saved before the JVM stops.
		if(loseChanges()) {
			saveToDataFile();
			System.exit(0);
		}
	}

	/**
	 * Shows the version and credits in a plain dialog with the program icon.
	 */
	private void jButtonAboutActionPerformed(ActionEvent evt) {
		JOptionPane.showMessageDialog(this,
								"TorveRix " + version + "\n" +
								"\n" +
								"by Trackside (trackside@mail.example)\n" +
								"\n" +
								"with thanks to Pat Q. Rowan for invaluable Viper Racing file format information, Dana\n" +
								"Morrow, Kiwi and Rook for beta testing and suggestions, and everyone at the YVRC,\n" +
								"VRO and VRgt clubs for lots of great racing.  Not to mention of course Monster Gaming Inc.\n" +
								"for an excellent game.\n" +
								"\n" +
								"Uses the Javolution library (http://javolution.org)\n" +
								"\n" +
								"This software is NOT guaranteed to do anything properly, so back up your setups and don't\n" +
								"blame me if something goes wrong!\n",
								"About TorveRix " + version,
								JOptionPane.PLAIN_MESSAGE, torveRixIcon);
	}

	private void jButtonLaunchCarManActionPerformed(ActionEvent evt) {
		// Passes a String[] so a location containing spaces stays one argument. The tool runs with
		// the installation's Data folder as its working directory. Launch failures are only logged
		// to the error file.
		try {
			Runtime.getRuntime().exec(new String[] {jTextFieldViperInstLoc.getText() + "/Data/CarMan.exe"}, null, new File(jTextFieldViperInstLoc.getText() + "/Data"));
		} catch(IOException e) { System.err.println("IOException: " + e.getMessage()); }
	}

	private void jButtonLaunchTrackManActionPerformed(ActionEvent evt) {
		// Same pattern as CarMan: Data/TrackMan.exe, run from the Data folder.
		try {
			Runtime.getRuntime().exec(new String[] {jTextFieldViperInstLoc.getText() + "/Data/TrackMan.exe"}, null, new File(jTextFieldViperInstLoc.getText() + "/Data"));
		} catch(IOException e) { System.err.println("IOException: " + e.getMessage()); }
	}

	private void jButtonLaunchOptManActionPerformed(ActionEvent evt) {
		// OptMan lives in the Config folder and runs with Config as its working directory.
		try {
			Runtime.getRuntime().exec(new String[] {jTextFieldViperInstLoc.getText() + "/Config/OptMan.exe"}, null, new File(jTextFieldViperInstLoc.getText() + "/Config"));
		} catch(IOException e) { System.err.println("IOException: " + e.getMessage()); }
	}

	/**
	 * A configured LapMan location takes precedence over Data/LapMan.exe. Either one runs with the
	 * Data folder as working directory.
	 */
	private void jButtonLaunchLapManActionPerformed(ActionEvent evt) {
		try {
			String lapManLocation;
			// An empty field falls back to the executable inside the installation's Data folder.
			if(jTextFieldLapManLocation.getText().length() > 0) lapManLocation = jTextFieldLapManLocation.getText();
			else lapManLocation = jTextFieldViperInstLoc.getText() + "/Data/LapMan.exe";

			Runtime.getRuntime().exec(new String[] {lapManLocation}, null, new File(jTextFieldViperInstLoc.getText() + "/Data"));
		} catch(IOException e) { System.err.println("IOException: " + e.getMessage()); }
	}

	private void jButtonLaunchAICarManActionPerformed(ActionEvent evt) {
		// Same pattern as CarMan: Data/AICarMan.exe, run from the Data folder.
		try {
			Runtime.getRuntime().exec(new String[] {jTextFieldViperInstLoc.getText() + "/Data/AICarMan.exe"}, null, new File(jTextFieldViperInstLoc.getText() + "/Data"));
		} catch(IOException e) { System.err.println("IOException: " + e.getMessage()); }
	}

	/**
	 * Asks for confirmation, then drops only the stored entry and its combo item. Nothing on disk
	 * is deleted except through the rewritten data file.
	 */
	private void jButtonRemoveActionPerformed(ActionEvent evt) {
		if(JOptionPane.showConfirmDialog(this, 
				"Are you sure you wish to remove this Viper Racing installation profile from TorveRix:\n\n" +
				"'" + jComboBoxViperInstDesc.getSelectedItem() + "'\n\n" +
				"located in:\n\n" +
				"'" + jTextFieldViperInstLoc.getText() + "'?\n\n" +
				"NB: Removal of this profile from TorveRix will NOT remove any installed game files.",
				"Confirm Viper Installation Removal",
				JOptionPane.YES_NO_OPTION
			) == JOptionPane.YES_OPTION) {
			// Installations are keyed by their description, so the selected combo item is the map
			// key.
			viperInstallations.installationList.remove(jComboBoxViperInstDesc.getSelectedItem());
			// removeItem fires the combo handler, which selects another installation or, when none
			// is left, clears the location field and disables the controls.
			jComboBoxViperInstDesc.removeItem(jComboBoxViperInstDesc.getSelectedItem());
			// The location field now shows the newly selected installation, or is empty, so this
			// re-checks the launchers and rebuilds the car and track lists for it.
			validateInstallation(jTextFieldViperInstLoc.getText());
			saveToDataFile();
		}
	}

	/**
	 * Runs on user selection and also on addItem, removeItem and setSelectedItem. With no items
	 * left no installation is selected and the installation controls are disabled. With a
	 * selection, the installation is looked up by its description and validated, which rebuilds
	 * the car and track lists.
	 */
	private void jComboBoxViperInstDescActionPerformed(ActionEvent evt) {
		if(jComboBoxViperInstDesc.getItemCount() == 0) {
			selectedViperInstallation = null;
			jButtonRemove.setEnabled(false);
			jComboBoxViperInstDesc.setEnabled(false);
			jTextFieldViperInstLoc.setText("");
			jButtonExplore.setEnabled(false);
			jButtonRefreshCarList.setEnabled(false);
		} else if(jComboBoxViperInstDesc.getSelectedItem() != null) {
			// Looks up the installation by the item's text, which is the same string used as the
			// key when it was added.
			selectedViperInstallation = (ViperInstallation)viperInstallations.installationList.get(jComboBoxViperInstDesc.getSelectedItem().toString());
			jTextFieldViperInstLoc.setText(selectedViperInstallation.location);
			jButtonExplore.setEnabled(true);
			jButtonRefreshCarList.setEnabled(true);
			// Validation rebuilds the car and track lists, which fire their own combo handlers and
			// reload the setup list.
			validateInstallation(selectedViperInstallation.location);
		} else {
			jTextFieldViperInstLoc.setText("");
			jButtonExplore.setEnabled(false);
			jButtonRefreshCarList.setEnabled(false);
		}
		System.out.println("calling refreshSetup from jComboBoxViperInstDescActionPerformed");
		// Redraws or disables the setup fields to match the car and list selection the rebuild
		// left behind.
		refreshSetup(false);
	}

	private void jButtonAddActionPerformed(ActionEvent evt) {
		// The chosen executable's parent folder becomes the installation location.
		JFileChooser fc = new JFileChooser();

		ViperRacingExeFileFilter fileFilter = new ViperRacingExeFileFilter();
        
		fc.setCurrentDirectory(new File("C:\\"));
		fc.setFileFilter(fileFilter);
		fc.setDialogTitle("Select Viper Racing Executable");
		fc.setApproveButtonText("Select");

		int returnVal = fc.showOpenDialog(this);
        
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// showInputDialog returns null on Cancel. Both null and an empty string are rejected
			// with an error.
			String instdesc = JOptionPane.showInputDialog(this,
					"Enter a description for the Viper Racing Installation in " + fc.getSelectedFile().getParent());
			if(instdesc != null && instdesc.length() > 0) { 
				// put replaces any existing entry stored under the same description.
				viperInstallations.installationList.put(
						instdesc,
						new ViperInstallation(fc.getSelectedFile().getParent(), instdesc)
				);
				jComboBoxViperInstDesc.addItem(instdesc);
				jComboBoxViperInstDesc.setEnabled(true);
				// Selecting the new item fires the combo handler, which validates the installation
				// and loads its cars and tracks.
				jComboBoxViperInstDesc.setSelectedItem(instdesc);
				jTextFieldViperInstLoc.setText(fc.getSelectedFile().getParent());
				jButtonRemove.setEnabled(true);
				// The new entry is saved at once, so it survives a crash before Exit.
				saveToDataFile();				
			} else {
				JOptionPane.showMessageDialog(this, "Invalid description entered.", "Invalid description", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void jButtonLaunchVRActionPerformed(ActionEvent evt) {
		try {
			// The executable's path is one argument and each option another, so spaces in either
			// split nothing else.
			Vector<String> command = new Vector<String>(Arrays.asList(jTextFieldCommandLineOptions.getText().trim().split("\\s+")));
			// Whitespace splitting of an empty field yields one empty string, which is removed.
			// "-nocanary  -foo" becomes the two arguments "-nocanary" and "-foo".
			command.remove("");
			// The executable path goes in front of the options as element 0. The game starts in
			// TorveRix's own working directory.
			command.add(0, jTextFieldViperInstLoc.getText() + "/Viper Racing.exe");
			Runtime.getRuntime().exec(command.toArray(new String[0]));
		} catch(IOException e) { System.err.println("IOException: " + e.getMessage()); }
	}

	private void jButtonExploreActionPerformed(ActionEvent evt) {
		try {
			// explorer.exe receives the folder as a separate argument, so paths with spaces work.
			Runtime.getRuntime().exec(new String[] {"explorer.exe", jTextFieldViperInstLoc.getText()});
		} catch(IOException e) { System.err.println("IOException launching Windows Explorer: " + e.getMessage()); }
	}

	/**
	 * Sets the modified flag, enables Apply, and writes every spinner and the name field back into
	 * selectedSetup. Percentage values are divided by 100 and range-scaled values are turned back
	 * into fractions of the car's bounds. It reads selectedCar's bounds, so it runs only after a
	 * car is set.
	 */
	private void setupHasBeenModified() {
		System.out.println("Setup modified");
		setupModified = true;
		// The rear bias is always 100 minus the front, so front 65 gives rear 35. The rear spinner
		// has no change listener, so setting it here does not call this method again.
		jSpinnerBrakeBiasRear.setValue(100.0f-((SpinnerNumberModel)jSpinnerBrakeBiasFront.getModel()).getNumber().floatValue());
		
		jButtonApplySetupChanges.setEnabled(true);
		
		selectedSetup.description.set(jTextFieldSetupName.getText());

		// The stored brake bias is the rear share as a fraction: rear 35 stores 0.35.
		selectedSetup.brakebias.set(((SpinnerNumberModel)jSpinnerBrakeBiasRear.getModel()).getNumber().floatValue()/100.0f);
		// Each percentage is stored as a fraction: bump 40 stores 0.40.
		selectedSetup.bumpf.set(((SpinnerNumberModel)jSpinnerBumpFront.getModel()).getNumber().floatValue()/100.0f);
		selectedSetup.bumpr.set(((SpinnerNumberModel)jSpinnerBumpRear.getModel()).getNumber().floatValue()/100.0f);
		selectedSetup.reboundf.set(((SpinnerNumberModel)jSpinnerReboundFront.getModel()).getNumber().floatValue()/100.0f);
		selectedSetup.reboundr.set(((SpinnerNumberModel)jSpinnerReboundRear.getModel()).getNumber().floatValue()/100.0f);
		selectedSetup.antirollf.set(((SpinnerNumberModel)jSpinnerAntiRollFront.getModel()).getNumber().floatValue()/100.0f);
		selectedSetup.antirollr.set(((SpinnerNumberModel)jSpinnerAntiRollRear.getModel()).getNumber().floatValue()/100.0f);
		selectedSetup.springsf.set(((SpinnerNumberModel)jSpinnerSpringsFront.getModel()).getNumber().floatValue()/100.0f);
		selectedSetup.springsr.set(((SpinnerNumberModel)jSpinnerSpringsRear.getModel()).getNumber().floatValue()/100.0f);
		// Ride height is stored as a position between the car's two clearance bounds, and only
		// when the first bound is below the second. With bounds 4.0 and 8.0, a height of 5.0
		// stores (5-4)/(8-4) = 0.25.
		if(!(selectedCar.cf.fground_clearance1.get() >= selectedCar.cf.fground_clearance2.get())) {
			selectedSetup.heightf_unscaled.set((((SpinnerNumberModel)jSpinnerRideHeightFront.getModel()).getNumber().floatValue()-selectedCar.cf.fground_clearance1.get())/(selectedCar.cf.fground_clearance2.get()-selectedCar.cf.fground_clearance1.get()));
		}
		if(!(selectedCar.cf.rground_clearance1.get() >= selectedCar.cf.rground_clearance2.get())) {
			selectedSetup.heightr_unscaled.set((((SpinnerNumberModel)jSpinnerRideHeightRear.getModel()).getNumber().floatValue()-selectedCar.cf.rground_clearance1.get())/(selectedCar.cf.rground_clearance2.get()-selectedCar.cf.rground_clearance1.get()));
		}
		// Spoiler sizes are plain percentages, so 65 stores 0.65.
		selectedSetup.spoilerf.set(((SpinnerNumberModel)jSpinnerSpoilerSizeFront.getModel()).getNumber().floatValue()/100.0f);
		selectedSetup.spoilerr.set(((SpinnerNumberModel)jSpinnerSpoilerSizeRear.getModel()).getNumber().floatValue()/100.0f);
		
		// The final drive uses the same range scaling: with bounds 3.0 and 4.0, a ratio of 3.25
		// stores 0.25. Here and below, a car whose two bounds are equal has no range, its control
		// is disabled, and the stored fraction is kept.
		if(selectedCar.cf.rear_end_ratio1.get() != selectedCar.cf.rear_end_ratio2.get()) {
			selectedSetup.finaldrive.set((((SpinnerNumberModel)jSpinnerFinalDrive.getModel()).getNumber().floatValue()-selectedCar.cf.rear_end_ratio1.get())/(selectedCar.cf.rear_end_ratio2.get()-selectedCar.cf.rear_end_ratio1.get()));
		}

		// Gear ratios are stored as shown, with no scaling.
		selectedSetup.gearI.set(((SpinnerNumberModel)jSpinnerGearI.getModel()).getNumber().floatValue());
		selectedSetup.gearII.set(((SpinnerNumberModel)jSpinnerGearII.getModel()).getNumber().floatValue());
		selectedSetup.gearIII.set(((SpinnerNumberModel)jSpinnerGearIII.getModel()).getNumber().floatValue());
		selectedSetup.gearIV.set(((SpinnerNumberModel)jSpinnerGearIV.getModel()).getNumber().floatValue());
		selectedSetup.gearV.set(((SpinnerNumberModel)jSpinnerGearV.getModel()).getNumber().floatValue());
		selectedSetup.gearVI.set(((SpinnerNumberModel)jSpinnerGearVI.getModel()).getNumber().floatValue());
		
		// Camber uses the same fraction: with bounds -4.0 and 0.0, a camber of -2.5 stores
		// (-2.5+4)/4 = 0.375.
		if(selectedCar.cf.fcamber1.get() != selectedCar.cf.fcamber2.get()) {
			selectedSetup.camberf_unscaled.set((((SpinnerNumberModel)jSpinnerCamberFront.getModel()).getNumber().floatValue()-selectedCar.cf.fcamber1.get())/(selectedCar.cf.fcamber2.get()-selectedCar.cf.fcamber1.get()));				
		}
		if(selectedCar.cf.rcamber1.get() != selectedCar.cf.rcamber2.get()) {
			selectedSetup.camberr_unscaled.set((((SpinnerNumberModel)jSpinnerCamberRear.getModel()).getNumber().floatValue()-selectedCar.cf.rcamber1.get())/(selectedCar.cf.rcamber2.get()-selectedCar.cf.rcamber1.get()));
		}

		// Toe-in is scaled the same way: with bounds -1.0 and 1.0, a toe of 0.2 stores (0.2+1)/2 =
		// 0.6.
		if(selectedCar.cf.ftoe1.get() != selectedCar.cf.ftoe2.get()) {
			selectedSetup.toeinf_unscaled.set((((SpinnerNumberModel)jSpinnerToeInFront.getModel()).getNumber().floatValue()-selectedCar.cf.ftoe1.get())/(selectedCar.cf.ftoe2.get()-selectedCar.cf.ftoe1.get()));
		}
		if(selectedCar.cf.rtoe1.get() != selectedCar.cf.rtoe2.get()) {
			selectedSetup.toeinr_unscaled.set((((SpinnerNumberModel)jSpinnerToeInRear.getModel()).getNumber().floatValue()-selectedCar.cf.rtoe1.get())/(selectedCar.cf.rtoe2.get()-selectedCar.cf.rtoe1.get()));
		}
		// Wheel lock is a fraction of the car's maximum lock: 20 on a car whose wheel_lock is 40
		// stores 0.5. A car with no maximum, one whose file can't be read, keeps the fraction.
		if(selectedCar.cf.wheel_lock.get() != 0) {
			selectedSetup.wheellock_unscaled.set(((SpinnerNumberModel)jSpinnerWheelLock.getModel()).getNumber().floatValue()/selectedCar.cf.wheel_lock.get());
		}
	}

	/**
	 * Called after Apply writes successfully or when the user agrees to drop edits. Apply is
	 * disabled until the next edit.
	 */
	private void setupHasNotBeenModified() {
		setupModified = false;
		jButtonApplySetupChanges.setEnabled(false);
	}

	/**
	 * Returns true when there is nothing to lose or the user answers Yes. Closing the dialog with
	 * its close button counts as No.
	 */
	private boolean loseChanges() {
		if(setupModified) {
			return JOptionPane.showConfirmDialog(
					this, 
					"The current setup has been modified but changes have not been applied, continue without saving?", 
					"Setup Modified", 
					JOptionPane.YES_NO_OPTION
			) == JOptionPane.YES_OPTION;
		}
		return true;
	}

	/**
	 * Disables every child of the four edit panels, labels included, along with the name field and
	 * Copy/Paste. Apply is left as it is.
	 */
	private void disableSetupFields() {
		jTextFieldSetupName.setEnabled(false);
		jButtonCopySetup.setEnabled(false);
		jButtonPasteSetup.setEnabled(false);
		for(int i=0; i<jPanelChassis.getComponents().length; i++) {
			jPanelChassis.getComponents()[i].setEnabled(false);
		}
		for(int i=0; i<jPanelAlign.getComponents().length; i++) {
			jPanelAlign.getComponents()[i].setEnabled(false);
		}
		for(int i=0; i<jPanelAero.getComponents().length; i++) {
			jPanelAero.getComponents()[i].setEnabled(false);
		}
		for(int i=0; i<jPanelDriveTrain.getComponents().length; i++) {
			jPanelDriveTrain.getComponents()[i].setEnabled(false);
		}
	}
	
	/**
	 * Loads the selected list entry into selectedSetup when the selection changed, then shows
	 * selectedSetup in the spinners with the current car's bounds. If the selection is unchanged,
	 * only the display is redrawn, which is how a car change takes effect.
	 */
	private void refreshSetup(boolean wasPasted) {
		int index = jListSetupList.getSelectedIndex();
		FileInputStream f = null;
		System.out.println("refreshSetup called, index=" + index + " previousSetupListIndex=" + previousSetupListIndex + ", wasPasted=" + wasPasted + ", selectedCar is null? " + (selectedCar == null)); 
		// With no car or no list selection, there is nothing to show, so every setup field is
		// disabled.
		if(selectedCar != null && index != -1) {
			if(index != previousSetupListIndex || wasPasted) {
				if(setupModified) {
					// If the user refuses, the old selection is restored. That fires the list
					// listener again, but the index then equals previousSetupListIndex, so nothing
					// is re-read.
					if(!loseChanges()) {
						System.out.println("Setting selected index back to " + previousSetupListIndex);
						jListSetupList.setSelectedIndex(previousSetupListIndex);
						return;
					} else setupHasNotBeenModified(); // has been modified but we're willing to lose changes...
				}
				// Recorded before reading, so a read error does not cause another prompt for the
				// same entry.
				previousSetupListIndex = index;

				if(!wasPasted) { // wasn't pasted, so read
					try {
						if(index == 0) {
							// selectedSetup becomes the track's activeSetup object, and read then
							// fills it from csuFile, so later edits change that shared object.
							f = new FileInputStream(selectedTrack.csuFile);
							selectedSetup = selectedTrack.activeSetup;
							selectedSetup.read(f);
							f.close();
						} else if(index >= 1 && index <= 8) {
							f = new FileInputStream(selectedTrack.setFile);
							// The skip is worked out with the size of the setup that is still
							// selected, before selectedSetup is switched to the slot's object.
							// Slot k is read from offset 12+(k-1)*size().
							f.skip(12+(index-1)*selectedSetup.size());
							selectedSetup = (Setup)selectedTrack.savedSetups.get(index-1);
							selectedSetup.read(f);
							f.close();
						}
					} catch(Exception ex) {
						// A read error closes the stream, reports it and disables the fields, so
						// stale values are not left open for editing.
						try { if(f != null) f.close(); } catch(IOException ex2) { }
						JOptionPane.showMessageDialog(this, "Error reading setup:\n\n" + ex, "Error reading setup", JOptionPane.ERROR_MESSAGE);
						System.err.println("Error reading setup:" + ex);
						disableSetupFields();
						return;
					}
					selectedSetup.print();
				}
		
				// The name field, Copy/Paste and every edit panel are enabled only after a
				// successful read or a paste.
				jTextFieldSetupName.setEnabled(true);
				jButtonCopySetup.setEnabled(true);
				jButtonPasteSetup.setEnabled(true);
				for(int i=0; i<jPanelChassis.getComponents().length; i++) {
					jPanelChassis.getComponents()[i].setEnabled(true);
				}
				for(int i=0; i<jPanelAlign.getComponents().length; i++) {
					jPanelAlign.getComponents()[i].setEnabled(true);
				}
				for(int i=0; i<jPanelAero.getComponents().length; i++) {
					jPanelAero.getComponents()[i].setEnabled(true);
				}
				for(int i=0; i<jPanelDriveTrain.getComponents().length; i++) {
					jPanelDriveTrain.getComponents()[i].setEnabled(true);
				}
				// rear brake bias is derived from the front value
				jSpinnerBrakeBiasRear.setEnabled(false);
			}
			
			// Set before the first setValue and cleared at the end, so none of these updates
			// counts as a user edit.
			refreshingSetup = true; // don't listen to changes when we populate...
			
			// An edited name is taken from the field, which holds the last character typed.
			if(setupModified) selectedSetup.description.set(jTextFieldSetupName.getText());
			jTextFieldSetupName.setText(selectedSetup.description.get());

			jSpinnerBumpFront.setValue(selectedSetup.bumpf.get()*100);
			jSpinnerBumpRear.setValue(selectedSetup.bumpr.get()*100);
			jSpinnerReboundFront.setValue(selectedSetup.reboundf.get()*100);
			jSpinnerReboundRear.setValue(selectedSetup.reboundr.get()*100);
			jSpinnerSpringsFront.setValue(selectedSetup.springsf.get()*100);
			jSpinnerSpringsRear.setValue(selectedSetup.springsr.get()*100);
			jSpinnerAntiRollFront.setValue(selectedSetup.antirollf.get()*100);
			jSpinnerAntiRollRear.setValue(selectedSetup.antirollr.get()*100);

			// The car's info must be read before the scaled values below, because each one is
			// computed from the car's bounds.
			selectedCar.readCarInfo();
			
			// Each stored fraction is mapped back into the car's range: 0.6 with toe bounds -1.0
			// and 1.0 shows 0.6*2-1 = 0.2.
			jSpinnerToeInFront.setValue(selectedSetup.toeinf_unscaled.get()*
					(selectedCar.cf.ftoe2.get()-selectedCar.cf.ftoe1.get()) +
					selectedCar.cf.ftoe1.get()
			);
			// A car whose two bounds are equal has no adjustable range, so the spinner is disabled
			// and setupHasBeenModified keeps the stored fraction.
			jSpinnerToeInFront.setEnabled(selectedCar.cf.ftoe1.get()!=selectedCar.cf.ftoe2.get());
			jSpinnerToeInRear.setValue(selectedSetup.toeinr_unscaled.get()*
					(selectedCar.cf.rtoe2.get()-selectedCar.cf.rtoe1.get()) +
					selectedCar.cf.rtoe1.get()
			);
			jSpinnerToeInRear.setEnabled(selectedCar.cf.rtoe1.get()!=selectedCar.cf.rtoe2.get());

			jSpinnerCamberFront.setValue(selectedSetup.camberf_unscaled.get()*
					(selectedCar.cf.fcamber2.get()-selectedCar.cf.fcamber1.get()) +
					selectedCar.cf.fcamber1.get()
			);
			jSpinnerCamberFront.setEnabled(selectedCar.cf.fcamber1.get()!=selectedCar.cf.fcamber2.get());
			jSpinnerCamberRear.setValue(selectedSetup.camberr_unscaled.get()*
					(selectedCar.cf.rcamber2.get()-selectedCar.cf.rcamber1.get()) +
					selectedCar.cf.rcamber1.get()
			);
			jSpinnerCamberRear.setEnabled(selectedCar.cf.rcamber1.get()!=selectedCar.cf.rcamber2.get());
			// A stored 0.25 with clearance bounds 4.0 and 8.0 shows 0.25*4+4 = 5.0.
			jSpinnerRideHeightFront.setValue(selectedSetup.heightf_unscaled.get()*
					(selectedCar.cf.fground_clearance2.get()-selectedCar.cf.fground_clearance1.get()) +
					selectedCar.cf.fground_clearance1.get()
			);
			jSpinnerRideHeightFront.setEnabled(selectedCar.cf.fground_clearance1.get()!=selectedCar.cf.fground_clearance2.get());
			jSpinnerRideHeightRear.setValue(selectedSetup.heightr_unscaled.get()*
					(selectedCar.cf.rground_clearance2.get()-selectedCar.cf.rground_clearance1.get()) +
					selectedCar.cf.rground_clearance1.get()
			);
			jSpinnerRideHeightRear.setEnabled(selectedCar.cf.rground_clearance1.get()!=selectedCar.cf.rground_clearance2.get());
			
			// A stored rear fraction of 0.35 shows 65 front and 35 rear.
			jSpinnerBrakeBiasFront.setValue(100.0f-selectedSetup.brakebias.get()*100.0f); // NB: want to display front%.
			jSpinnerBrakeBiasRear.setValue(selectedSetup.brakebias.get()*100.0f);
			
			// Wheel lock is a fraction of the car's maximum: 0.5 on a car whose wheel_lock is 40
			// shows 20.
			jSpinnerWheelLock.setValue(selectedSetup.wheellock_unscaled.get()*selectedCar.cf.wheel_lock.get());
			
			jSpinnerSpoilerSizeFront.setValue(selectedSetup.spoilerf.get()*100);
			jSpinnerSpoilerSizeRear.setValue(selectedSetup.spoilerr.get()*100);

			// The final drive uses the same range mapping: 0.25 with bounds 3.0 and 4.0 shows
			// 3.25.
			jSpinnerFinalDrive.setValue(selectedSetup.finaldrive.get()*
					(selectedCar.cf.rear_end_ratio2.get()-selectedCar.cf.rear_end_ratio1.get()) +
					selectedCar.cf.rear_end_ratio1.get()
			);
			jSpinnerFinalDrive.setEnabled(selectedCar.cf.rear_end_ratio1.get()!=selectedCar.cf.rear_end_ratio2.get());
			
			// Gear ratios are shown as stored.
			jSpinnerGearI.setValue(selectedSetup.gearI.get());
			jSpinnerGearII.setValue(selectedSetup.gearII.get());
			jSpinnerGearIII.setValue(selectedSetup.gearIII.get());
			jSpinnerGearIV.setValue(selectedSetup.gearIV.get());
			jSpinnerGearV.setValue(selectedSetup.gearV.get());
			jSpinnerGearVI.setValue(selectedSetup.gearVI.get());

			// Cleared only on the success path, so later user edits are heard again.
			refreshingSetup = false;
		} else {
			System.out.println("refreshSetup disabling setup fields");
			disableSetupFields();
		}
	}
	
	/**
	 * Rebuilds the nine list entries from disk for selectedTrack and keeps the same index selected
	 * when it still exists.
	 */
	private void refreshSetupList() {
		FileInputStream f = null;
		System.out.println("refreshSetupList called");
		// Raised before the list data changes, because setListData and setSelectedIndex both fire
		// selection events.
		refreshingSetupList = true;
		int index = jListSetupList.getSelectedIndex();
		jListSetupList.removeAll();

		try {
			// The current setup is re-read from csuFile, so the "Current" entry shows what is on
			// disk, including anything Apply just wrote.
			f = new FileInputStream(selectedTrack.csuFile);
			selectedTrack.activeSetup.read(f);
			f.close();

			Vector setupListVector = new Vector();
			// Entries are HTML, so each prefix is drawn in bold.
			setupListVector.add("<html><b>Current:</b> " + selectedTrack.activeSetup.description.get() + "</html>");

			f = new FileInputStream(selectedTrack.setFile);
			
			// skip the 12 byte header before the saved setups
			f.skip(12);
			
			// Each read takes in one whole record, so the eight slots are read back to back after
			// the header.
			for(int i=0; i<8; i++) {
				Setup tempSetup = new Setup();
				tempSetup.read(f);
				selectedTrack.savedSetups.add(i, tempSetup);
				setupListVector.add("<html><b>Slot " + (i+1) + ":</b> " + ((Setup)selectedTrack.savedSetups.get(i)).description.get() + "</html>");
			}
			f.close();
			// setListData replaces the entries in one step and clears the selection, which is
			// restored below.
			jListSetupList.setListData(setupListVector);
		} catch(Exception ex) {
			// On a read error the list keeps its previous entries and the edit fields are
			// disabled.
			try { if(f != null) f.close(); } catch(IOException ex2) { }
			JOptionPane.showMessageDialog(this, "Error reading setup:\n\n" + ex, "Error reading setup", JOptionPane.ERROR_MESSAGE);
			System.err.println("Error reading setup:" + ex);
			disableSetupFields();
		}
		// The old index is restored only if the new list has room for it: index 4 comes back, and
		// -1 leaves the list unselected.
		if(index >= 0 && index < jListSetupList.getModel().getSize()) {
			jListSetupList.setSelectedIndex(index);
		}
		refreshingSetupList = false;
	}

	/**
	 * Rebuilds the car combo from the selected installation. Combo events along the way update
	 * selectedCar through jComboBoxCarActionPerformed.
	 */
	private void refreshCarList() {
		// removeAllItems fires the car handler with index -1, which clears selectedCar.
		jComboBoxCar.removeAllItems();
		jComboBoxCar.setEnabled(false);
		
		if(selectedViperInstallation != null) {
			Car tempCar = null;
			for(int i=0; i<selectedViperInstallation.cars.getCarCount(); i++) {
				// Enabled inside the loop, so the combo stays disabled when the installation has
				// no cars.
				jComboBoxCar.setEnabled(true);
				tempCar = selectedViperInstallation.cars.getCar(i);
				// A car with a description shows as "base - description", for example "GTS -
				// Race". Otherwise only the base name is shown.
				if(!"".equals(tempCar.getDescription()))
					jComboBoxCar.addItem(tempCar.getBaseName() + " - " + tempCar.getDescription());
				else jComboBoxCar.addItem(tempCar.getBaseName());
			}
			
			// Car 0 is selected explicitly here as well, matching the first item the combo
			// selected when it was added.
			if(selectedViperInstallation.cars.getCarCount() > 0)
				selectedCar = selectedViperInstallation.cars.getCar(0);
		} else System.out.println("null viperInstallation");
	}

	/**
	 * Rebuilds the track combo. Unlike the car combo, it stays enabled even with no tracks.
	 */
	private void refreshTrackList() {
		System.out.println("refreshTrackList start");
		jComboBoxTrack.removeAllItems();
		jComboBoxTrack.setEnabled(false);
		
		if(selectedViperInstallation != null) {
			jComboBoxTrack.setEnabled(true);
			for(int i=0; i<selectedViperInstallation.tracks.tracks.size(); i++) {
				jComboBoxTrack.addItem(((Track)selectedViperInstallation.tracks.tracks.get(i)).descName);
			}

			// Once items are added the combo has its first entry selected, so this takes track 0
			// and loads its setup list. With no tracks the setup list is emptied.
			if(jComboBoxTrack.getSelectedIndex() >= 0) {
				selectedTrack = (Track)selectedViperInstallation.tracks.tracks.get(jComboBoxTrack.getSelectedIndex());
				refreshSetupList();
			} else jListSetupList.setListData(new Vector());
		} else System.out.println("null viperInstallation");
		System.out.println("refreshTrackList end");
	}

	/**
	 * Starts with all six launchers disabled, then enables each one whose executable exists and
	 * sets a tooltip saying either what it does or which file is missing. Finally it rebuilds the
	 * car and track lists.
	 */
	private void validateInstallation(String location) {
		jButtonLaunchVR.setEnabled(false);
		jButtonLaunchAICarMan.setEnabled(false);
		jButtonLaunchCarMan.setEnabled(false);
		jButtonLaunchLapMan.setEnabled(false);
		jButtonLaunchOptMan.setEnabled(false);
		jButtonLaunchTrackMan.setEnabled(false);
		
		// A null location leaves every launcher disabled but still rebuilds the lists.
		if(location != null) {
			File f = new File(location + "/Viper Racing.exe");
			if(f.exists()) {
				jButtonLaunchVR.setEnabled(true);
				jButtonLaunchVR.setToolTipText("Start Viper Racing now from the selected installation location");
			} else jButtonLaunchVR.setToolTipText(location + "/Viper Racing.exe is missing");

			f = new File(location + "/Data/AICarMan.exe");
			if(f.exists()) {
				jButtonLaunchAICarMan.setEnabled(true);
				jButtonLaunchAICarMan.setToolTipText("Use AICarMan to select an AI car");
			} else jButtonLaunchAICarMan.setToolTipText(location + "/Data/AICarMan.exe is missing");
			
			f = new File(location + "/Data/CarMan.exe");
			if(f.exists()) {
				jButtonLaunchCarMan.setEnabled(true);
				jButtonLaunchCarMan.setToolTipText("Use CarMan to activate and deactivate add-on cars");
			} else jButtonLaunchCarMan.setToolTipText(location + "/Data/CarMan.exe is missing");
			
			// A configured LapMan path is checked in place of the installation's own copy,
			// matching the launch handler.
			if(jTextFieldLapManLocation.getText().length() > 0) f = new File(jTextFieldLapManLocation.getText());
			else f = new File(location + "/Data/LapMan.exe");
			if(f.exists()) {
				jButtonLaunchLapMan.setEnabled(true);
				jButtonLaunchLapMan.setToolTipText("Use LapMan to set number of laps and enable mirror in F5 view");
			} else jButtonLaunchLapMan.setToolTipText(location + "/Data/LapMan.exe is missing");

			f = new File(location + "/Config/OptMan.exe");
			if(f.exists()) {
				jButtonLaunchOptMan.setEnabled(true);
				jButtonLaunchOptMan.setToolTipText("Use OptMan to set various extra game options");
			} else jButtonLaunchOptMan.setToolTipText(location + "/Config/OptMan.exe is missing");

			f = new File(location + "/Data/TrackMan.exe");
			if(f.exists()) {
				jButtonLaunchTrackMan.setEnabled(true);
				jButtonLaunchTrackMan.setToolTipText("Use TrackMan to activate and deactivate add-on tracks");
			} else jButtonLaunchTrackMan.setToolTipText(location + "/Data/TrackMan.exe is missing");
			
		}
		
		// Cars are rebuilt before tracks, so selectedCar is set by the time the track rebuild
		// reloads the setup list.
		refreshCarList();
		refreshTrackList();
	}
	
	/**
	 * Writes the installation list and options, then disables Save Options. A failure is only
	 * logged, and the button stays enabled.
	 */
	public void saveToDataFile() {
		try {
			viperInstallations.saveToDat();
			jButtonSaveOptions.setEnabled(false);
		} catch(IOException e) {			
			System.err.println("IOException: " + e.getMessage());
		}
	}

	/**
	* @param args the command line arguments
	*/
	public static void main(String[] args) {
		// The window is built and shown on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new TorveRixUI().setVisible(true);
			}
		});
	}
    
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonAbout;
    private JButton jButtonAdd;
    private JButton jButtonApplySetupChanges;
    private JButton jButtonBrowseForLapMan;
    private JButton jButtonCopySetup;
    private JButton jButtonExit;
    private JButton jButtonExplore;
    private JButton jButtonLaunchAICarMan;
    private JButton jButtonLaunchCarMan;
    private JButton jButtonLaunchLapMan;
    private JButton jButtonLaunchOptMan;
    private JButton jButtonLaunchTrackMan;
    private JButton jButtonLaunchVR;
    private JButton jButtonPasteSetup;
    private JButton jButtonRefreshCarList;
    private JButton jButtonRemove;
    private JButton jButtonSaveOptions;
    private JComboBox jComboBoxCar;
    private JComboBox jComboBoxTrack;
    private JComboBox jComboBoxViperInstDesc;
    private JLabel jLabelAntiRoll;
    private JLabel jLabelBrakeBalance;
    private JLabel jLabelBump;
    private JLabel jLabelCamber;
    private JLabel jLabelCar;
    private JLabel jLabelCommandLineOptions;
    private JLabel jLabelFinalDrive;
    private JLabel jLabelFront;
    private JLabel jLabelGearI;
    private JLabel jLabelGearII;
    private JLabel jLabelGearIII;
    private JLabel jLabelGearIV;
    private JLabel jLabelGearV;
    private JLabel jLabelGearVI;
    private JLabel jLabelLapManLocation;
    private JLabel jLabelMaxHPValue;
    private JLabel jLabelMaxTorqueValue;
    private JLabel jLabelRear;
    private JLabel jLabelRebound;
    private JLabel jLabelRideHeight;
    private JLabel jLabelSetup;
    private JLabel jLabelSetupName;
    private JLabel jLabelSpoilerSize;
    private JLabel jLabelSprings;
    private JLabel jLabelToeIn;
    private JLabel jLabelTrack;
    private JLabel jLabelViperInstDesc;
    private JLabel jLabelViperInstLoc;
    private JLabel jLabelWheelLock;
    /**
     * Entry 0 is the current setup and entries 1 to 8 are the saved slots, in the order
     * refreshSetupList adds them.
     */
    private JList jListSetupList;
    private JPanel jPanelAero;
    private JPanel jPanelAlign;
    private JPanel jPanelBackground;
    private JPanel jPanelChassis;
    private JPanel jPanelDriveTrain;
    private JPanel jPanelFranksTools;
    private JPanel jPanelOptions;
    private JPanel jPanelSetupManager;
    private JPanel jPanelViperInsts;
    private JScrollPane jScrollPaneSetupList;
    private JSpinner jSpinnerAntiRollFront;
    private JSpinner jSpinnerAntiRollRear;
    /**
     * Only the front bias spinner is editable. The rear spinner always shows 100 minus the front.
     */
    private JSpinner jSpinnerBrakeBiasFront;
    private JSpinner jSpinnerBrakeBiasRear;
    private JSpinner jSpinnerBumpFront;
    private JSpinner jSpinnerBumpRear;
    private JSpinner jSpinnerCamberFront;
    private JSpinner jSpinnerCamberRear;
    private JSpinner jSpinnerFinalDrive;
    private JSpinner jSpinnerGearI;
    private JSpinner jSpinnerGearII;
    private JSpinner jSpinnerGearIII;
    private JSpinner jSpinnerGearIV;
    private JSpinner jSpinnerGearV;
    private JSpinner jSpinnerGearVI;
    private JSpinner jSpinnerReboundFront;
    private JSpinner jSpinnerReboundRear;
    private JSpinner jSpinnerRideHeightFront;
    private JSpinner jSpinnerRideHeightRear;
    private JSpinner jSpinnerSpoilerSizeFront;
    private JSpinner jSpinnerSpoilerSizeRear;
    private JSpinner jSpinnerSpringsFront;
    private JSpinner jSpinnerSpringsRear;
    private JSpinner jSpinnerToeInFront;
    private JSpinner jSpinnerToeInRear;
    private JSpinner jSpinnerWheelLock;
    private JTabbedPane jTabbedPaneUtilities;
    private JTextField jTextFieldCommandLineOptions;
    private JTextField jTextFieldLapManLocation;
    private JTextField jTextFieldSetupName;
    private JTextField jTextFieldViperInstLoc;
    // End of variables declaration//GEN-END:variables
	
}
