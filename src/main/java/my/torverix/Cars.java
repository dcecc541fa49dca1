package my.torverix;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class Cars implements java.io.Serializable {
    private ArrayList cars=null;
          
    public Cars() {
        cars = new ArrayList();
    }
    
    /**
     * Reads every car file in the Data subdirectory of dir, whose path is built with a "/"
     * separator. A loading window shows progress while each Car parses its file.
     */
    public Cars(String dir) {
        this();

        CarFileFilter cff = new CarFileFilter();
        File viperdir = new File(dir+"/Data");
        File[] carFiles = viperdir.listFiles(cff);
        // no readable Data folder, no cars
        if (carFiles == null) carFiles = new File[0];
       
        JFrameLoading jfl = new JFrameLoading("car data");
        jfl.setLocationByPlatform(true);
        jfl.setMax(carFiles.length);
        jfl.setVisible(true);

        System.out.println("Cars object created for directory "+dir);
        for (int i=0; i<carFiles.length; i++) {
            // Set before the car is read, so the bar shows how many cars are finished.
            jfl.setProgress(i);
            
            System.out.println("carFile "+i+" is "+carFiles[i].getName());
            cars.add(new Car(carFiles[i]));  // create each car in the directory
        }
        
        jfl.setVisible(false);
    }

    private void readObject(ObjectInputStream stream)
                throws IOException, ClassNotFoundException {
        cars = new ArrayList();
        Integer carCount = (Integer)stream.readObject();
        
        for (int i=0; i<carCount.intValue(); i++) {
            Car tempCar = (Car)stream.readObject();
            cars.add(tempCar);
         }

    }
    
    private void writeObject(ObjectOutputStream stream)
                throws IOException {
        // The count goes first so readObject knows how many Car objects follow. Both methods must
        // keep this order.
        Integer carCount = cars.size();
        stream.writeObject(carCount);
        
        for (int i=0; i < carCount.intValue(); i++) {
            stream.writeObject(cars.get(i));
        }
    }
    
    public int getCarCount() {
        return cars.size();  
    }
    
    public Car getCar(int i) {
        return (Car) cars.get(i);
    }
    
}
