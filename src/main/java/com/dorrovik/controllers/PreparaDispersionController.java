/*
 * Loads a CSV of deposit rows into Dispersion beans, splits each type's rows by account into a
 * short-account list (listaDispersionBBVA), a long-account list (listaDispersionOtros) and cheque
 * amounts, shows the sums in the form, and writes the two lists as CSV files. The cmdBuscar
 * handler drives reading and splitting: readFileDispersion fills listaDispersion, then
 * procesaDispersionBBVA runs once per type and procesaDispersionOtros runs once.
 * GeneraArchivosDispersion then writes the lists, so it needs a processed file first. The three
 * date strings fixed in initialize feed file names, row legends and the key the BBVA writer uses
 * to regroup rows by type.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.Dispersion;
import com.dorrovik.objects.DispersionBBVA;
import com.dorrovik.objects.DispersionOtros;
import com.dorrovik.toolsApp.Main;
import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

public class PreparaDispersionController {
	@FXML
	private AnchorPane anchorPane;
	
	@FXML
	private TextField txtArchivo;
	
	@FXML
	private Button cmdBuscar;

	@FXML
	private Button cmdProcesar;
	
	/**
	 * For each type the txtBBVA, txtOtros and txtCheques values add up, within floating-point
	 * rounding, to the txtTotal value, because the three filters split that type's rows into
	 * exactly one of: account equal to CHEQUE, other account of ten characters or fewer, other
	 * account longer than ten.
	 */
	@FXML
	private TextField txtBBVAPrestamos;
	
	@FXML
	private TextField txtBBVARetiros;
	
	@FXML
	private TextField txtBBVARenuncias;
	
	@FXML
	private TextField txtBBVAEspeciales;
	
	@FXML
	private TextField txtBBVATotal;
	
	@FXML
	private TextField txtOtrosPrestamos;
	
	@FXML
	private TextField txtOtrosRetiros;
	
	@FXML
	private TextField txtOtrosRenuncias;
	
	@FXML
	private TextField txtOtrosEspeciales;
	
	@FXML
	private TextField txtOtrosTotal;
	
	@FXML
	private TextField txtChequesPrestamos;
	
	@FXML
	private TextField txtChequesRetiros;
	
	@FXML
	private TextField txtChequesRenuncias;
	
	@FXML
	private TextField txtChequesEspeciales;
	
	@FXML
	private TextField txtTotalPrestamos;
	
	@FXML
	private TextField txtTotalRetiros;
	
	@FXML
	private TextField txtTotalRenuncias;
	
	@FXML
	private TextField txtTotalEspeciales;
	
	@FXML
	private TextField txtTotalDia;
	
	@FXML
	private Label labelEstatus;

	/**
	 * Replaced only when readFileDispersion succeeds, so a failed read leaves the previous file's
	 * rows here.
	 */
	private List<Dispersion> listaDispersion;
	
	/**
	 * Short-account rows of all four types in one list, appended in the order PRESTAMOS, RETIROS,
	 * RENUNCIAS, ESPECIALES; the writer tells the types apart only by E_motivo.
	 */
	private List<DispersionBBVA> listaDispersionBBVA;
	
	/**
	 * Long-account rows of all four types, rebuilt from scratch on each procesaDispersionOtros
	 * call and written together to a single file.
	 */
	private List<DispersionOtros> listaDispersionOtros;
	
	private static Logger log = Logger.getLogger(PreparaDispersionController.class);
	/**
	 * Written as A_cuenta_cargo on every row of listaDispersionBBVA.
	 */
	private static String cuenta_BBVA = "0443536246";
	/**
	 * Each prefix plus a date forms the legends or motivo of rows of that type; the BBVA writer
	 * matches on prefix plus Fechaddmmmyy to pick a type's rows back out, so a changed prefix
	 * changes both the rows and the match.
	 */
	private static String prefijoPrestamos = "PREURG";
	private static String prefijoRetiros = "RETURG";
	private static String prefijoRenuncias = "RENURG";
	private static String prefijoEspeciales = "PREESP";
	
	/**
	 * Computed once in initialize and reused, so files and legends keep the date the form was
	 * opened on even if it stays open past midnight.
	 */
	private String Fechaddmmyyyy;
	private String Fechaddmmmyy;
	private String Fechayyyymmdd;
		
	/**
	 * Starts with the ddMMuuuu pattern and is reassigned in initialize to the other two patterns
	 * in turn.
	 */
	private DateTimeFormatter dft = DateTimeFormatter.ofPattern("ddMMuuuu");
	private DecimalFormat df = new DecimalFormat("0000000000");
	/**
	 * Uses the default locale's currency symbol and grouping for every sum shown in the form.
	 */
	private NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(); 
	
    /**
     * Holds the chosen file's path; procesaDispersionBBVA later overwrites it with a base name per
     * type.
     */
    private String  nombreArchivo;	
	
	/**
	 * Called by the FXML loader after injection; produces two-digit day, two-digit month and
	 * four-digit year with no separators, a day plus month abbreviation plus two-digit year form,
	 * and the ISO year-month-day form, then wires the button.
	 */
	@FXML
	public void initialize() {	   
	   LocalDate localDate =  LocalDate .now();
	   Fechaddmmyyyy = dft.format(localDate);
 	   // ddMMMuu takes its month abbreviation from the default locale, which in some locales ends
 	   // with a period; upper-casing and removing periods keeps the motivo in one form.
 	   dft = DateTimeFormatter.ofPattern("ddMMMuu");
	   Fechaddmmmyy = dft.format(localDate).toUpperCase().replace(".","");
	   dft = DateTimeFormatter.ofPattern("uuuu-MM-dd");
	   Fechayyyymmdd = dft.format(localDate);
		
	   PreparaEventos();
	}	
	
	private void PreparaEventos() {
       // One chooser is built when the controller starts and reused on every click, limited to
       // *.csv files.
       final FileChooser fileChooser = new FileChooser();
       FileChooser.ExtensionFilter filter = new FileChooser.ExtensionFilter("Separador por comas (.CSV)", "*.csv");
       fileChooser.getExtensionFilters().add(filter);
       fileChooser.setTitle("Seleccionar Archivo de Dispersión.");
              
       EventHandler<ActionEvent> event = new EventHandler<ActionEvent>() {
       @Override
       public void handle(ActionEvent e) {
    	// Cleared first so a cancelled dialog leaves an empty name.
    	nombreArchivo = "";
        File file = fileChooser.showOpenDialog(Main.primaryStage);
        if (file != null) {
            nombreArchivo = file.getAbsolutePath();
            
            txtArchivo.setText(nombreArchivo);
            
            cmdProcesar.setDisable(false);

            // Processing runs only on a successful read; the BBVA list is recreated here because
            // each procesaDispersionBBVA call appends to it, so the four calls build one combined
            // list, while procesaDispersionOtros creates its own list.
            if (readFileDispersion(nombreArchivo)) {  
               listaDispersionBBVA = new ArrayList<>();
               procesaDispersionBBVA("PRESTAMOS");
               procesaDispersionBBVA("RETIROS");
               procesaDispersionBBVA("RENUNCIAS");
               procesaDispersionBBVA("ESPECIALES");
               procesaDispersionOtros();
            }            
        }
    }};        

    cmdBuscar.setOnAction(event);

	}
	
	/**
	 * Writes one file per type from listaDispersionBBVA and one file from listaDispersionOtros
	 * under C:\ToolsAPP with the ddMMyyyy date in each name; FileWriter replaces a file of the
	 * same name. Both lists are built only by the cmdBuscar handler, so this must run after a file
	 * was processed or it meets null lists.
	 */
	public void GeneraArchivosDispersion() {
		// Each type's writer also checks its own rows, so a type with no short-account rows
		// produces no file even when this list is non-empty.
		if(listaDispersionBBVA.size() > 0) {
		   writeCsvFromBeanDispersionBBVA("PRESTAMOS");
		   writeCsvFromBeanDispersionBBVA("RETIROS");
		   writeCsvFromBeanDispersionBBVA("RENUNCIAS");
		   writeCsvFromBeanDispersionBBVA("ESPECIALES");
		}
		
	    if(listaDispersionOtros.size() > 0) {
		   writeCsvFromBeanDispersionOtros("C:\\ToolsAPP\\OtrosBancos" + Fechaddmmyyyy + ".csv");
		}
	    
	    // Logged even when a writer failed, because each writer catches and logs its own errors.
	    log.info("OK!!!!!");
	}

	/**
	 * Builds listaDispersionOtros from non-cheque rows whose trimmed account is longer than ten
	 * characters, one type at a time, shows each type's sum in its txtOtros field and the
	 * four-type sum in txtOtrosTotal, then sets the fields that are the same on every row.
	 */
	private void procesaDispersionOtros() {
		 listaDispersionOtros = new ArrayList<>();
		 List<Dispersion> listaDispersionAuxiliar;
			
		 // Cuentas de más de 10 caracteres se dispersan por otros bancos
		 listaDispersionAuxiliar = listaDispersion.stream()
			                          .filter(elem -> (Objects.equals(elem.getTipo().trim().toUpperCase(), "PRESTAMOS"))
			                                       && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
			                                       && (elem.getCuenta().trim().length() > 10))                   
			                          .collect(Collectors.toList());
			    
			 // The clave comes from the row's codigo, and all three legends carry the same prefix
			 // plus ddMMyyyy date.
			 for(Dispersion dispersion : listaDispersionAuxiliar) {
			     DispersionOtros dispersionOtros = new DispersionOtros();
			     dispersionOtros.setC_clave(dispersion.getCodigo());
			     dispersionOtros.setF_leyenda1(prefijoPrestamos + Fechaddmmyyyy);
			     dispersionOtros.setG_leyenda2(prefijoPrestamos + Fechaddmmyyyy);
			     dispersionOtros.setH_leyenda3(prefijoPrestamos + Fechaddmmyyyy);
			     // Importe expresado en centavos
			     dispersionOtros.setQ_importe(String.format("%d", Math.round(Double.parseDouble(dispersion.getDeposito()) * 100)));
			     
			     listaDispersionOtros.add(dispersionOtros);
			}
		
		    // The displayed sum adds the original deposito values as doubles rather than the
		    // rounded cents, so it can differ from the file's total by rounding.
		    txtOtrosPrestamos.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
            		                  .mapToDouble(elem -> Double.valueOf(elem.getDeposito())).sum()));          
		
		listaDispersionAuxiliar = listaDispersion.stream()
				                  .filter(elem -> (Objects.equals(elem.getTipo().trim().toUpperCase(), "RETIROS"))
				                               && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
				                               && (elem.getCuenta().trim().length() > 10))                   
				                  .collect(Collectors.toList());
		
		for(Dispersion dispersion : listaDispersionAuxiliar) {
			DispersionOtros dispersionOtros = new DispersionOtros();
			dispersionOtros.setC_clave(dispersion.getCodigo());
			dispersionOtros.setF_leyenda1(prefijoRetiros + Fechaddmmyyyy);
			dispersionOtros.setG_leyenda2(prefijoRetiros + Fechaddmmyyyy);
			dispersionOtros.setH_leyenda3(prefijoRetiros + Fechaddmmyyyy);
		    // Math.round of the amount times 100, so a deposito of 1234.5 gives 123450 and 0.29,
		    // which is 28.999999999999996 in double arithmetic, gives 29; a non-numeric deposito
		    // throws NumberFormatException.
		    dispersionOtros.setQ_importe(String.format("%d", Math.round(Double.parseDouble(dispersion.getDeposito()) * 100)));
			     
		    listaDispersionOtros.add(dispersionOtros);
		}
		
		txtOtrosRetiros.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
        .mapToDouble(elem -> Double.valueOf(elem.getDeposito())).sum()));  
		
	     listaDispersionAuxiliar = listaDispersion.stream()
                                     .filter(elem -> (Objects.equals(elem.getTipo().trim().toUpperCase(), "RENUNCIAS"))
                                                     && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
                                                     && (elem.getCuenta().trim().length() > 10))                   
                                                     .collect(Collectors.toList());

	        for(Dispersion dispersion : listaDispersionAuxiliar) {
	           DispersionOtros dispersionOtros = new DispersionOtros();
	           dispersionOtros.setC_clave(dispersion.getCodigo());
	           dispersionOtros.setF_leyenda1(prefijoRenuncias + Fechaddmmyyyy);
	           dispersionOtros.setG_leyenda2(prefijoRenuncias + Fechaddmmyyyy);
	           dispersionOtros.setH_leyenda3(prefijoRenuncias + Fechaddmmyyyy);
	           dispersionOtros.setQ_importe(String.format("%d", Math.round(Double.parseDouble(dispersion.getDeposito()) * 100)));
			     
	           listaDispersionOtros.add(dispersionOtros);
	        }

	        txtOtrosRenuncias.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
	                                 .mapToDouble(elem -> Double.valueOf(elem.getDeposito())).sum()));  
	        
         listaDispersionAuxiliar = listaDispersion.stream()
                                    .filter(elem -> (Objects.equals(elem.getTipo().trim().toUpperCase(), "ESPECIALES"))
                                                 && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
                                                 && (elem.getCuenta().trim().length() > 10))                   
                                    .collect(Collectors.toList());

         for(Dispersion dispersion : listaDispersionAuxiliar) {
          DispersionOtros dispersionOtros = new DispersionOtros();
          dispersionOtros.setC_clave(dispersion.getCodigo());
          dispersionOtros.setF_leyenda1(prefijoEspeciales + Fechaddmmyyyy);
          dispersionOtros.setG_leyenda2(prefijoEspeciales + Fechaddmmyyyy);
          dispersionOtros.setH_leyenda3(prefijoEspeciales + Fechaddmmyyyy);
          dispersionOtros.setQ_importe(String.format("%d", Math.round(Double.parseDouble(dispersion.getDeposito()) * 100)));
			     
          listaDispersionOtros.add(dispersionOtros);
         }

         txtOtrosEspeciales.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
                                     .mapToDouble(elem -> Double.valueOf(elem.getDeposito())).sum()));         
         
	     // Same account filter over all four types together, so txtOtrosTotal equals the four
	     // txtOtros sums combined; rows of any other tipo are counted nowhere.
	     listaDispersionAuxiliar = listaDispersion.stream()
                 .filter(elem -> (    Objects.equals(elem.getTipo().trim().toUpperCase(), "PRESTAMOS") 
                                   || Objects.equals(elem.getTipo().trim().toUpperCase(), "RETIROS")
                                   || Objects.equals(elem.getTipo().trim().toUpperCase(), "RENUNCIAS")
                                   || Objects.equals(elem.getTipo().trim().toUpperCase(), "ESPECIALES"))
                                   && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
                                   && (elem.getCuenta().trim().length() > 10))                   
                 .collect(Collectors.toList());

		 txtOtrosTotal.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
             		  .mapToDouble(elem -> Double.valueOf(elem.getDeposito())).sum()));
		    
		// Set after all four types are appended so every row gets them; the U, V and W dates use
		// the year-month-day form, not the ddMMyyyy form in the legends.
		listaDispersionOtros.stream().forEach(elem -> elem.setA_instruccion("Alta"));
		listaDispersionOtros.stream().forEach(elem -> elem.setD_tipo("Pago automatico"));
		listaDispersionOtros.stream().forEach(elem -> elem.setO_divisa("MXP"));
		listaDispersionOtros.stream().forEach(elem -> elem.setP_clave("Otros"));
		listaDispersionOtros.stream().forEach(elem -> elem.setR_tipo("Sin confirmacion"));
		listaDispersionOtros.stream().forEach(elem -> elem.setU_fecha1(Fechayyyymmdd));
		listaDispersionOtros.stream().forEach(elem -> elem.setV_fecha2(Fechayyyymmdd));
		listaDispersionOtros.stream().forEach(elem -> elem.setW_fecha3(Fechayyyymmdd));
	}
	
	/**
	 * Appends one type's short-account rows to listaDispersionBBVA and sets that type's BBVA,
	 * cheque and total fields; an unknown tipo matches no case and only the shared totals after
	 * the switch run. The caller must create listaDispersionBBVA first.
	 */
	private void procesaDispersionBBVA(String tipo) {
		     List<Dispersion> listaDispersionAuxiliar;
		     
		     switch(tipo) {
		     case "PRESTAMOS":
		    	 nombreArchivo = "PrestamosBBVA";
		    	 // The CHEQUE test is needed because that word has six characters and would
		    	 // otherwise pass the length test and reach Long.parseLong.
		    	 listaDispersionAuxiliar = listaDispersion.stream()
		                 .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "PRESTAMOS") 
                                  && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
                                  && (elem.getCuenta().trim().length() <= 10))                   
		                 .collect(Collectors.toList());
		    			    
		         for(Dispersion dispersion : listaDispersionAuxiliar) {
		             DispersionBBVA dispersionBBVA = new DispersionBBVA();
		        	 // Cuentas of up to 10 characters are left-padded with zeros to exactly 10
		        	 // digits, so "12345" or " 12345 " becomes "0000012345". A value that is not a
		        	 // whole number makes Long.parseLong throw NumberFormatException, and nothing on
		        	 // this path catches it.
		        	 dispersionBBVA.setB_cuenta_abono(String.format("%010d", Long.parseLong(dispersion.getCuenta().trim())));
		        	 // The amount is copied as the CSV text, unlike the long-account rows, which
		        	 // are converted to cents.
		        	 dispersionBBVA.setD_importe(dispersion.getDeposito());
		        	 // This motivo is the key writeCsvFromBeanDispersionBBVA filters on to find
		        	 // this type's rows again.
		        	 dispersionBBVA.setE_motivo(prefijoPrestamos + Fechaddmmmyy);
		        	 
				     listaDispersionBBVA.add(dispersionBBVA);
				}
		    	 
		        txtBBVAPrestamos.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
		      		              .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
		      		              .sum()));
		    				    
		        // Cheque rows are only summed for display; they go into neither output list.
		        listaDispersionAuxiliar = listaDispersion.stream()
		                 .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "PRESTAMOS")
		                              && Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
		                 .collect(Collectors.toList());
		    	 
		        txtChequesPrestamos.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
		      		                  .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
		      		                  .sum()));
		        
		        // Type total with no account filter, which includes short-account, long-account
		        // and cheque rows of this type.
		        listaDispersionAuxiliar = listaDispersion.stream()
                        .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "PRESTAMOS"))
                        .collect(Collectors.toList());
		        
			    txtTotalPrestamos.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
			                            .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
			                            .sum()));		    
		        break;
		     case "RETIROS":
		    	 nombreArchivo = "RetirosBBVA";
		    	 listaDispersionAuxiliar = listaDispersion.stream()
		                 .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "RETIROS") 
                                  && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
                                  && (elem.getCuenta().trim().length() <= 10))                   
		                 .collect(Collectors.toList());
		    	 
		         for(Dispersion dispersion : listaDispersionAuxiliar) {
	                 DispersionBBVA dispersionBBVA = new DispersionBBVA();
	                 // Same zero-padding and parse as in the PRESTAMOS case, with the same
	                 // exception on non-numeric accounts.
	                 dispersionBBVA.setB_cuenta_abono(String.format("%010d", Long.parseLong(dispersion.getCuenta().trim())));
			         dispersionBBVA.setD_importe(dispersion.getDeposito());
			         dispersionBBVA.setE_motivo(prefijoRetiros + Fechaddmmmyy);
			    	 
				      listaDispersionBBVA.add(dispersionBBVA);
				}
		    	 
			   txtBBVARetiros.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
			      		                  .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
			      		                  .sum()));
			   
			   listaDispersionAuxiliar = listaDispersion.stream()
		                     .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "RETIROS")
		                                  && Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
		                     .collect(Collectors.toList());
		    	 
			   txtChequesRetiros.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
			      		                .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
			      		                .sum()));
			   
		        listaDispersionAuxiliar = listaDispersion.stream()
		                     .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "RETIROS"))
		                     .collect(Collectors.toList());
		        
		        txtTotalRetiros.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
                                      .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
                                      .sum()));
		        break;
		     case "RENUNCIAS":
		    	 nombreArchivo = "RenunciasBBVA";
		    	 listaDispersionAuxiliar = listaDispersion.stream()
		                 .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "RENUNCIAS") 
                                  && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
                                  && (elem.getCuenta().trim().length() <= 10))                   
		                 .collect(Collectors.toList());
		    			    
		         for(Dispersion dispersion : listaDispersionAuxiliar) {
		             DispersionBBVA dispersionBBVA = new DispersionBBVA();
		        	 dispersionBBVA.setB_cuenta_abono(String.format("%010d", Long.parseLong(dispersion.getCuenta().trim())));
		        	 dispersionBBVA.setD_importe(dispersion.getDeposito());
		        	 dispersionBBVA.setE_motivo(prefijoRenuncias + Fechaddmmmyy);
		        	 
				      listaDispersionBBVA.add(dispersionBBVA);
				}
		    	 
			   txtBBVARenuncias.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
			      		                 .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
			      		                 .sum()));
		
			   listaDispersionAuxiliar = listaDispersion.stream()
		                     .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "RENUNCIAS")
		                                  && Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
		                     .collect(Collectors.toList());
		    	 
			   txtChequesRenuncias.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
			      		                  .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
			      		                  .sum()));
			   
		        listaDispersionAuxiliar = listaDispersion.stream()
                        .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "RENUNCIAS"))
                        .collect(Collectors.toList());
		        
		       txtTotalRenuncias.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
                                           .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
                                           .sum()));
		        break;
		     case "ESPECIALES":
		    	 nombreArchivo = "EspecialesBBVA";
		    	 listaDispersionAuxiliar = listaDispersion.stream()
		                 .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "ESPECIALES") 
                                  && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
                                  && (elem.getCuenta().trim().length() <= 10))                   
		                 .collect(Collectors.toList());
		    			    
		         for(Dispersion dispersion : listaDispersionAuxiliar) {
		             DispersionBBVA dispersionBBVA = new DispersionBBVA();
		        	 dispersionBBVA.setB_cuenta_abono(String.format("%010d", Long.parseLong(dispersion.getCuenta().trim())));
		        	 dispersionBBVA.setD_importe(dispersion.getDeposito());
		        	 dispersionBBVA.setE_motivo(prefijoEspeciales + Fechaddmmmyy);
		        	 
				     listaDispersionBBVA.add(dispersionBBVA);
				}
		    	 
		        txtBBVAEspeciales.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
		      		                        .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
		      		                        .sum()));
    
		        listaDispersionAuxiliar = listaDispersion.stream()
		                         .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "ESPECIALES")
		                                      && Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
		                         .collect(Collectors.toList());
		    	 
		        txtChequesEspeciales.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
	      		                              .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
	      		                              .sum()));

		         listaDispersionAuxiliar = listaDispersion.stream()
                        .filter(elem -> Objects.equals(elem.getTipo().trim().toUpperCase(), "ESPECIALES"))
                        .collect(Collectors.toList());
		        
		        txtTotalEspeciales.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
                                            .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
                                            .sum()));
		        break;
		     }	     	     
	
	    // These shared totals span all four types and are recomputed on every call, so after the
	    // fourth call they hold the same values as after the first; txtBBVATotal sums
	    // short-account non-cheque rows.
	    listaDispersionAuxiliar = listaDispersion.stream()
                .filter(elem -> (    Objects.equals(elem.getTipo().trim().toUpperCase(), "PRESTAMOS") 
                                  || Objects.equals(elem.getTipo().trim().toUpperCase(), "RETIROS")
                                  || Objects.equals(elem.getTipo().trim().toUpperCase(), "RENUNCIAS")
                                  || Objects.equals(elem.getTipo().trim().toUpperCase(), "ESPECIALES"))
                                  && (!Objects.equals(elem.getCuenta().trim().toUpperCase(), "CHEQUE"))
                                  && (elem.getCuenta().trim().length() <= 10))                   
                .collect(Collectors.toList());

			 txtBBVATotal.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
            		  .mapToDouble(elem -> Double.valueOf(elem.getDeposito())).sum()));		    
			 
        listaDispersionAuxiliar = listaDispersion.stream()
                .filter(elem -> (Objects.equals(elem.getTipo().trim().toUpperCase(), "PRESTAMOS") 
                               || Objects.equals(elem.getTipo().trim().toUpperCase(), "RETIROS")
                               || Objects.equals(elem.getTipo().trim().toUpperCase(), "RENUNCIAS")
                               || Objects.equals(elem.getTipo().trim().toUpperCase(), "ESPECIALES")))                   
                .collect(Collectors.toList());

			  // txtTotalDia counts every row of the four types, including cheques and long
			  // accounts.
			  txtTotalDia.setText(currencyFormat.format(listaDispersionAuxiliar.stream()
		                              .mapToDouble(elem -> Double.valueOf(elem.getDeposito()))
	            		              .sum()));		    	        
	        
	        // Applied to the whole accumulated list on each call, so rows added by earlier calls
	        // are set again to the same values.
	        listaDispersionBBVA.stream().forEach(elem -> elem.setC_divisa("MXP"));
	        listaDispersionBBVA.stream().forEach(elem -> elem.setA_cuenta_cargo(cuenta_BBVA));
	}
	
	/**
	 * Parses the file as UTF-8 with its first row as header, mapping columns to Dispersion
	 * properties by header name. Any failure, such as a missing file, is logged and returns false,
	 * leaving listaDispersion unchanged; try-with-resources closes the reader either way.
	 */
	private Boolean readFileDispersion(String pRutaArchivo) {
		try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(pRutaArchivo), "UTF-8"))) {
		       HeaderColumnNameMappingStrategy<Dispersion> beanStrategy = new HeaderColumnNameMappingStrategy<>();
		       beanStrategy.setType(Dispersion.class);
		 
		       CsvToBean<Dispersion> csvToBean = new CsvToBean<>();
		       csvToBean.setMappingStrategy(beanStrategy);
		       csvToBean.setCsvReader(reader);
		 
		       listaDispersion = csvToBean.parse();			   			   
		} catch (Exception e) {
		   log.error("[readFile1] " + e.getMessage());
		   return false;
		}
	 
		return true;
	}

	/**
	 * Writes listaDispersionOtros to path with comma separators, replacing an existing file;
	 * nothing is written for an empty list, and errors are logged rather than thrown, so the
	 * caller gets no signal of failure.
	 */
	private void writeCsvFromBeanDispersionOtros(String path) {
		try {
			if (listaDispersionOtros.size() > 0) {
				try (Writer writer = new FileWriter(path)) {
				StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer)
				.withSeparator(',')
				.build();
	
				sbc.write(listaDispersionOtros);
				}
	
				log.info(path + " Guardado correctamente!");
			}		
		} catch (Exception e) {
			log.error("[writeCsvFromBean] " + e.getMessage());
		}	
	}

	/**
	 * Picks one type's rows out of the combined listaDispersionBBVA by E_motivo equal to that
	 * type's prefix plus Fechaddmmmyy, then writes them to a per-type file. An unknown Tipo leaves
	 * Path empty and the list empty, so the size check below skips writing.
	 */
	private void writeCsvFromBeanDispersionBBVA(String Tipo) {
		    	 String Path = "";
			     List<DispersionBBVA> listaDispersionAuxiliar = new ArrayList<>();
			     
			     switch(Tipo) {
			     case "PRESTAMOS":
			    	 Path = "C:\\ToolsAPP\\PrestamosBBVA" + Fechaddmmyyyy + ".csv";
			    	 listaDispersionAuxiliar = listaDispersionBBVA.stream()
			                                   .filter(elem -> Objects.equals(elem.getE_motivo(), prefijoPrestamos + Fechaddmmmyy))
			                                   .collect(Collectors.toList());
			    	 
			    	 break;
			     case "RETIROS":
			    	 Path = "C:\\ToolsAPP\\RetirosBBVA" + Fechaddmmyyyy + ".csv";
			    	 listaDispersionAuxiliar = listaDispersionBBVA.stream()
                                   .filter(elem -> Objects.equals(elem.getE_motivo(), prefijoRetiros + Fechaddmmmyy))
                                   .collect(Collectors.toList());
			    	 
			    	 break;
			     case "RENUNCIAS":
			    	 Path = "C:\\ToolsAPP\\RenunciasBBVA" + Fechaddmmyyyy + ".csv";
			    	 listaDispersionAuxiliar = listaDispersionBBVA.stream()
                                   .filter(elem -> Objects.equals(elem.getE_motivo(), prefijoRenuncias + Fechaddmmmyy))
                                   .collect(Collectors.toList());
			    	 
			    	 break;
			     case "ESPECIALES":
			    	 Path = "C:\\ToolsAPP\\EspecialesBBVA" + Fechaddmmyyyy + ".csv";
			    	 listaDispersionAuxiliar = listaDispersionBBVA.stream()
                                   .filter(elem -> Objects.equals(elem.getE_motivo(), prefijoEspeciales + Fechaddmmmyy))
                                   .collect(Collectors.toList());
			    	 
			    	 break;
			     }
				
				try {
					// Skipping empty lists means no file is created for a type without rows, and a
					// file of the same date left from an earlier run stays as it was.
					if (listaDispersionAuxiliar.size() > 0) {
						try (Writer writer = new FileWriter(Path)) {
							StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer)
							.withSeparator(',')
							.build();
				
							   sbc.write(listaDispersionAuxiliar);
						}
							
							   log.info(Path + " Guardado correctamente!");
					}		
				} catch (Exception e) {
					log.error("[writeCsvFromBean] " + e.getMessage());
				}
	}	
}
