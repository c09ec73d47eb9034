/*
 * JavaFX controller that lets the user pick a CSV file of members, parses it into Socios beans and
 * shows them in a three-column table with a row count. initialize wires the search button;
 * choosing a file stores its path in nombreArchivo, enables cmdProcesar and calls
 * PreparaListaSocios. That method runs readFileSocios, which fills listaSocios, and only on
 * success runs cargaListaSocios, which rebuilds the observable list from listaSocios.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.Socios;
import com.dorrovik.tableviewRows.TipoRenglonListaSocios;
import com.dorrovik.toolsApp.Main;
import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

public class CargaListaSociosController {

	@FXML
	private AnchorPane anchorPane;

	@FXML
	private TextField txtArchivo;

	@FXML
	private Button cmdBuscar;

	@FXML
	private Button cmdProcesar;

	@FXML
	private TableView<TipoRenglonListaSocios> tableviewListaSocios;

	@FXML
	private TableColumn<TipoRenglonListaSocios, String> codigoCol;

	@FXML
	private TableColumn<TipoRenglonListaSocios, String> nombreCol;

	@FXML
	private TableColumn<TipoRenglonListaSocios, String> cuentaCol;

	@FXML
	private Label labelElementos;

	@FXML
	private Separator pgbAvance;

	@FXML
	private Label labelEstatus;

	/**
	 * Stays the same instance across loads; it is cleared and refilled, so the table keeps showing
	 * this list.
	 */
	private ObservableList<TipoRenglonListaSocios> observablelistSocios = FXCollections.observableArrayList();

	private List<Socios> listaSocios;

	// LOG4J
	private static Logger log = Logger.getLogger(CargaListaSociosController.class);

	private String nombreArchivo;

	@FXML
	public void initialize() {
		PreparaEventos();
	}

	private void PreparaEventos() {
		FileChooser fileChooser = new FileChooser();
		
		//Set extension filter
        FileChooser.ExtensionFilter filter = new FileChooser.ExtensionFilter("Separador por comas (.CSV)", "*.csv");
        fileChooser.getExtensionFilters().add(filter);

		fileChooser.setTitle("Seleccionar Archivo de Dispersión.");

		//Show open file dialog

		EventHandler<ActionEvent> event = new EventHandler<ActionEvent>() {
		    public void handle(ActionEvent e) {
		    	// Cleared first so that a cancelled dialog leaves no stale path; the text field
		    	// and the process button are left as they were.
		    	nombreArchivo = "";
		    	File file = fileChooser.showOpenDialog(Main.primaryStage);
		        // showOpenDialog returns null when the user cancels, in which case nothing is
		        // loaded.
		        if (file != null) { 	
		        	nombreArchivo= file.getAbsolutePath();
		        	txtArchivo.setText(nombreArchivo);
		        	cmdProcesar.setDisable(false);
		        	PreparaListaSocios();
		        }
		    }
		};
		
		cmdBuscar.setOnAction(event);
	}
	
    private void cargaListaSocios() {
    	// Clearing first keeps a second file from appending to the rows of the previous one.
    	observablelistSocios.clear();
    	for (Socios socio : listaSocios) {
    		TipoRenglonListaSocios renglon = new TipoRenglonListaSocios();
    		// Pads the numeric code to five digits, e.g. "42" becomes "00042"; a non-numeric code
    		// throws NumberFormatException, which is not caught here.
    		renglon.setCodigoCol(new SimpleStringProperty(String.format("%05d", Long.parseLong(socio.getCodigo()))));
    		// Replaces the Unicode replacement character U+FFFD, which stands for bytes that could
    		// not be decoded, with Ñ.
    		renglon.setNombreCol(new SimpleStringProperty(socio.getNombre().replace("\ufffd",  "Ñ")));
    		renglon.setCuentaCol(new SimpleStringProperty(socio.getCuenta()));
    		observablelistSocios.add(renglon);
    	}
    	
        tableviewListaSocios.setItems(observablelistSocios);
        codigoCol.setCellValueFactory(cellData -> cellData.getValue().getCodigoCol());
        nombreCol.setCellValueFactory(cellData -> cellData.getValue().getNombreCol());
        cuentaCol.setCellValueFactory(cellData -> cellData.getValue().getCuentaCol());
        // The count comes from the parsed list, which matches the table since each Socios yields
        // one row.
        labelElementos.setText(Integer.toString(listaSocios.size())+ " Elementos.");
    }
	
	public void PreparaListaSocios()
	{	
		// The table is refreshed only when parsing succeeded; on failure listaSocios is not
		// reassigned.
		if (readFileSocios()) {
			List<Socios> listaSociosAuxiliar  = listaSocios.stream().filter(elem -> elem.getCuenta().trim().length() < 8).collect(Collectors.toList());
			listaSociosAuxiliar.clear();
			cargaListaSocios();
		}
		
		log.info("OK!!!!!");

	}
	
    private Boolean readFileSocios() {
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(nombreArchivo), "UTF-8")))
        {

        	HeaderColumnNameMappingStrategy<Socios> beanStrategy = new HeaderColumnNameMappingStrategy<>();
         	beanStrategy.setType(Socios.class);

         	CsvToBean<Socios> csvToBean = new CsvToBean<>();  
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            // HeaderColumnNameMappingStrategy reads the first row as a header and maps each column
            // to the Socios field with that name.
            this.listaSocios = csvToBean.parse();
 
        }catch(Exception e){
        	log.error("[readFile1] " + e.getMessage());
        	return false;
        }
        
        return true;
    }

	

}
